package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.enums;

/**
 * Values for the image request's style field; the Nature constant carries the string natural.
 */
public enum Style {
    Vivid("vivid"),
    Nature("natural"),

    ;
    private final String value;

    public String getValue() {
        return value;
    }

    Style(String value) {
        this.value = value;
    }
}
