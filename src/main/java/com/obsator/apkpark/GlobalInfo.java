/*
 * Holds process-wide static session state: server address, logged-in user and tokens, the selected
 * park, passage and area, permission flags, cached park and area lists, a timer, and connections
 * keyed by string. Any class reads and writes these fields directly, and clearValue puts them back
 * to logged-out values.
 */
package com.obsator.apkpark;

import com.rabbitmq.client.Connection;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class GlobalInfo {

    public static boolean multiChooseType = false;

    public static boolean parkTypeApp = false;

    public static String BASE_URL = ""; //服务器地址

    public static String companyId = "";//公司ID

    public static String companyName = "";

    public static String phone = "";//登录账号

    public static String token = "";//用户token

    public static String apiToken = "";

    public static String operatorId = "";//用户ID

    /**
     * Starts as demo, but clearValue sets it to an empty string, as it does loginName.
     */
    public static String username = "demo";//用户姓名

    public static String loginName = "demo";//登录用户名

    public static String uniqueId;

    public static Integer roleId = 0;//角色ID

    public static List<ParkVO> parkVOList = new ArrayList<>();//停车场实体列表

    public static List<Integer> parkIdList = new ArrayList<>();//停车场ID列表

    public static int parkId = 0;

    public static String parkName = "";

    public static String parkType = "aiot";

    public static String parkPathVariable = "";

    public static
    int passageId = 0;

    public static String passageName = "";

    public static boolean isShowBox = false;

    public static int inOut = 0;

    public static int areaId = 0;//分区ID

    /**
     * 1000 * 60 * 5 = 300,000 milliseconds.
     */
    public static final long FIVE_MINUTES_MS = 1000 * 60 * 5;

    public static Timer timer;

    /**
     * Starts true; clearValue sets it to false.
     */
    public static boolean isLogin = true;

    public static List<ParkStateVO> parkStateVOList;

    public static LocalDateTime lastInitTime;

    public static Map<Integer, List<AreaVO>> areaVOMap = new HashMap<>();

    /**
     * Permission flags, all false at start and again after clearValue.
     */
    public static boolean deviceStateAllowed = false;
    public static boolean boxAllowed = false;
    public static boolean seatAllowed = false;
    public static boolean checkAllowed = false;
    public static boolean taskAllowed = false;

    /**
     * RabbitMQ client connections keyed by string; clearValue replaces the map.
     */
    public static Map<String, Connection> callConnMap = new HashMap<>();

    public static AppPhoneInfo appPhoneInfo;

    /**
     * BASE_URL and companyName keep their values. Lists and maps get new instances instead of
     * being emptied, so code still holding the old ones keeps their contents; timer and the
     * connection map are replaced without any call on them.
     */
    public static void clearValue() {
        multiChooseType = false;
        parkTypeApp = false;
        companyId = "";
        token = "";
        apiToken = "";
        operatorId = "";
        username = "";
        loginName = "";
        phone = "";
        uniqueId = "";
        roleId = 0;
        parkVOList = new ArrayList<>();
        parkIdList = new ArrayList<>();
        parkId = 0;
        parkName = "";
        parkType = "aiot";
        parkPathVariable = "";
        passageId = 0;
        passageName = "";
        inOut = 0;
        areaId = 0;
        timer = null;
        isLogin = false;
        parkStateVOList = null;
        lastInitTime = null;
        areaVOMap = new HashMap<>();
        deviceStateAllowed = false;
        boxAllowed = false;
        seatAllowed = false;
        checkAllowed = false;
        taskAllowed = false;
        callConnMap = new HashMap<>();
        appPhoneInfo = null;
        isShowBox = false;
    }

}
