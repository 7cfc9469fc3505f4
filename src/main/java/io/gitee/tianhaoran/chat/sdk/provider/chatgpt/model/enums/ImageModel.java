package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.enums;

import io.gitee.tianhaoran.chat.sdk.api.Model;

/**
 * Image model identifiers for the request's model field; DALL_E_2 is the default model of an image
 * request.
 */
public enum ImageModel implements Model {


    DALL_E_2("dall-e-2"),
    DALL_E_3("dall-e-3")
    ;

    private final String value;

    public String getValue() {
        return value;
    }

    ImageModel(String value) {
        this.value = value;
    }
}
