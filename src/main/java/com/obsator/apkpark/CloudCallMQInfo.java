/*
 * Mutable bean of snake_case string and int fields, each with a getter and setter that keep the
 * field name as written, plus a camelCase handleFlag. Nothing is validated or derived; int fields
 * start at 0 and String fields at null until a setter runs.
 */
package com.obsator.apkpark;

public class CloudCallMQInfo {
    /**
     * Accessor names copy the underscored field names, e.g. getDev_sn and setCloud_ip, rather than
     * converting them to camelCase.
     */
    private String dev_sn;
    private String cloud_ip;
    private int cloud_video;
    private String addon;
    private String trigger;
    private String timenow;
    /**
     * cloud_audio2 and cloud_audio are independent fields; setting one never touches the other.
     */
    private int cloud_audio2;
    private int cloud_audio;
    private String sec;
    private int cloud_control;
    private String online;

    /**
     * Unlike the other fields, handleFlag uses camelCase accessors and is declared apart from the
     * underscored group; it stays 0 until setHandleFlag is called.
     */
    private int handleFlag;

    public int getHandleFlag() {
        return handleFlag;
    }

    public void setHandleFlag(int handleFlag) {
        this.handleFlag = handleFlag;
    }

    public void setDev_sn(String dev_sn){
        this.dev_sn = dev_sn;
    }
    public String getDev_sn(){
        return this.dev_sn;
    }
    public void setCloud_ip(String cloud_ip){
        this.cloud_ip = cloud_ip;
    }
    public String getCloud_ip(){
        return this.cloud_ip;
    }
    public void setOnline(String online){
        this.online = online;
    }
    public String getOnline(){
        return this.online;
    }
    public void setCloud_video(int cloud_video){
        this.cloud_video = cloud_video;
    }
    public int getCloud_video(){
        return this.cloud_video;
    }
    public void setAddon(String addon){
        this.addon = addon;
    }
    public String getAddon(){
        return this.addon;
    }
    public void setTrigger(String trigger){
        this.trigger = trigger;
    }
    public String getTrigger(){
        return this.trigger;
    }
    public void setTimenow(String timenow){
        this.timenow = timenow;
    }
    public String getTimenow(){
        return this.timenow;
    }
    public void setCloud_audio2(int cloud_audio2){
        this.cloud_audio2 = cloud_audio2;
    }
    public int getCloud_audio2(){
        return this.cloud_audio2;
    }
    public void setCloud_audio(int cloud_audio){
        this.cloud_audio = cloud_audio;
    }
    public int getCloud_audio(){
        return this.cloud_audio;
    }
    public void setSec(String sec){
        this.sec = sec;
    }
    public String getSec(){
        return this.sec;
    }
    public void setCloud_control(int cloud_control){
        this.cloud_control = cloud_control;
    }
    public int getCloud_control(){
        return this.cloud_control;
    }

}
