/*
 * Plain role bean with an id and a type, both tagged with TokenView, so they are written in that
 * view and in any view extending it.
 */
package com.calnelor.tenant.security.token.domain;

import com.fasterxml.jackson.annotation.JsonView;
import com.calnelor.tenant.security.token.domain.view.TokenView;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("角色")
public class TokenRole implements IRole {

    @JsonView(TokenView.class)
    @ApiModelProperty(value = "角色id")
    protected Long id;

    @JsonView(TokenView.class)
    @ApiModelProperty(value = "角色类型")
    protected Integer type;

    /**
     * May be null; AuthorizedUserTest expects such a role not to count as admin.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Integer getType() {
        return type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
