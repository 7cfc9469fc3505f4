package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.enums;

/**
 * Image sizes as width-by-height strings; size_1024 supplies the default size of an image request.
 */
public enum ImageSize {

    size_256("256x256"),
    size_512("512x512"),
    size_1024("1024x1024")

    ;

    private final String value;

    public String getValue() {
        return value;
    }

    ImageSize(String value) {
        this.value = value;
    }
}
