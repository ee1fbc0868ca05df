/*
 * Serializable Lombok bean carrying a token's id, its issue, expire and refresh times, and the
 * role, operator and database ids with a role keyword.
 */
package com.obsator.apkpark;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class Token implements Serializable {
    public Token() {
    }

    public Token(String id, Date issue, Date expire, Date refresh, Integer roleId, Integer operatorId, Integer dbId, String roleKeyword, Integer min) {
        this.id = id;
        this.issue = issue;
        this.expire = expire;
        this.refresh = refresh;
        this.roleId = roleId;
        this.operatorId = operatorId;
        this.dbId = dbId;
        this.roleKeyword = roleKeyword;
        this.min = min;
    }

    /**
     * Sets only the role and operator fields; id, the three dates and min stay null.
     */
    public Token(Integer roleId, Integer operatorId, Integer dbId, String roleKeyword) {
        this.roleId = roleId;
        this.operatorId = operatorId;
        this.dbId = dbId;
        this.roleKeyword = roleKeyword;
    }

    /**
     * A fixed id keeps previously serialized tokens readable while the class's fields stay
     * compatible.
     */
    private static final long serialVersionUID = 5000061599053181636L;

    private String id;

    /**
     * Jackson writes and parses these dates with millisecond precision in GMT+8, whatever the
     * server's default zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss.SSS", timezone = "GMT+8")
    private Date issue;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss.SSS", timezone = "GMT+8")
    private Date expire;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss.SSS", timezone = "GMT+8")
    private Date refresh;

    private Integer roleId;
    private Integer operatorId;
    private Integer dbId;
    private String roleKeyword;

    private Integer min;
}
