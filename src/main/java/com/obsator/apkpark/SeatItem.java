package com.obsator.apkpark;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * One queued seat event. Passed between threads as fastjson text; memo is never null.
 */
@Data
public class SeatItem {
    private int parkId;
    private String parkName;
    private int passageId;
    private String passageName;
    private String data;
    private int eventColor;
    private String seatType;
    private LocalDateTime startTime;
    private long stayLong;
    private Map<String, String> memo = new HashMap<>();
}
