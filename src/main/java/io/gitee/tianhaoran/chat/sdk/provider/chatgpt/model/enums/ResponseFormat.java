package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.enums;

/**
 * Values for the image request's response_format field: an image link or base64-encoded JSON.
 */
public enum ResponseFormat {
    URL("url"),
    B64_JSON("b64_json"),

    ;

    private final String value;
    public String getValue() {
        return value;
    }

    ResponseFormat(String value) {
        this.value = value;
    }
}
