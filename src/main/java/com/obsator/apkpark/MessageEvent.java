package com.obsator.apkpark;

/**
 * EventBus message: a cloud-call notice (SEAT) or a photo result (PAI_ZHAO).
 */
public class MessageEvent {

    public enum MessageType {SEAT, PAI_ZHAO}

    private final MessageType type;
    private final String data;

    public MessageEvent(MessageType type, String data) {
        this.type = type;
        this.data = data;
    }

    public MessageType getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
