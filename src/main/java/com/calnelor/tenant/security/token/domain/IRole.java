package com.calnelor.tenant.security.token.domain;

/**
 * 角色接口
 */
public interface IRole {

    /**
     * 角色id, 超级管理员为1
     *
     * @return 角色id
     */
    Long getId();

    /**
     * 角色类型
     *
     * @return 角色类型
     */
    Integer getType();
}
