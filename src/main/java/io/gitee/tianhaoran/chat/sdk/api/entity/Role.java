/*
 * Message roles, each mapped to the lowercase string stored in Message.role.
 */
package io.gitee.tianhaoran.chat.sdk.api.entity;

public enum Role {
    SYSTEM("system"),
    USER("user"),
    ASSISTANT("assistant"),

    ;

    private final String value;

    public String getValue() {
        return value;
    }

    Role(String value) {
        this.value = value;
    }
}
