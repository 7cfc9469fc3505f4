package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.enums;

/**
 * Image quality options, each holding the lowercase string returned by getValue.
 */
public enum Quality {
    HD("hd"),
    Standard("standard"),

    ;

    private final String value;

    public String getValue() {
        return value;
    }

    Quality(String value) {
        this.value = value;
    }
}
