/*
 * Builds signed JWT strings that carry an operator's session claims. createToken signs with HS256
 * and sets a snowflake id, the issue time, an expiry one day ahead, a "refresh" time 60 minutes
 * ahead and the operator, scope id and role claims. createParkToken and createCompanyToken build
 * the Token from GlobalInfo, whose id fields must already hold numeric text.
 */
package com.obsator.apkpark;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.time.LocalDateTime;
import java.util.Date;

import lombok.Data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
public class JwtUtils {

    private static final Logger log = LoggerFactory.getLogger(JwtUtils.class);
    /**
     * The "min" claim of 60 matches the 60-minute offset used for "refresh". Both times come from
     * separate now() calls, so they can differ by a few milliseconds.
     */
    public static String createToken(Token token){
        return Jwts.builder().signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET")
                .setId(IdUtil.createSnowflake(1, 1).nextIdStr())
                .setIssuedAt(new Date(System.currentTimeMillis()))
                //设置一天过期
                .setExpiration(DateUtil.date(LocalDateTime.now().plusDays(1)).toJdkDate())
                //刷新时间为60分钟后
                .claim("refresh", DateUtil.date(LocalDateTime.now().plusMinutes(60)).toJdkDate())
                .claim("operatorId", token.getOperatorId())
                .claim("dbId", token.getDbId())
                .claim("roleId", token.getRoleId())
                //关键字
                .claim("roleKeyword", token.getRoleKeyword())
                .claim("min", 60).compact();
    }

    /**
     * A null or non-numeric GlobalInfo.operatorId or parkId makes the parse throw
     * NumberFormatException before any token is built.
     */
    public static String createParkToken(){
        return createToken(new Token(GlobalInfo.roleId, Integer.parseInt(GlobalInfo.operatorId),
                Integer.valueOf(GlobalInfo.parkId), "park"));
    }

    /**
     * Same as createParkToken, except that the third Token argument is the company id and the
     * scope is "co".
     */
    public static String createCompanyToken(){
        return createToken(new Token(GlobalInfo.roleId, Integer.parseInt(GlobalInfo.operatorId),
                Integer.parseInt(GlobalInfo.companyId), "co"));
    }
}
