package com.calnelor.tenant.security.token.domain;

import java.util.Set;

/**
 * 令牌用户接口
 *
 * @param <R> Role
 */
public interface ITokenUser<R extends IRole> {

    /**
     * Operator name takes the first non-blank of username, mobile and email, per tests.
     */
    String getUsername();

    String getMobile();

    String getEmail();

    /**
     * 功能模块（多个模块，以英文半角逗号分隔）
     *
     * @return 功能模块
     */
    String getModules();

    Set<R> getRoles();
}
