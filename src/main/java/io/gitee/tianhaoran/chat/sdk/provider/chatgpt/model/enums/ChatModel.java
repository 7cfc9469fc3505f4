/*
 * Chat model identifiers, each holding the exact model string returned by getValue.
 */
package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.enums;

import io.gitee.tianhaoran.chat.sdk.api.Model;

public enum ChatModel implements Model {

    GPT_3_5_TURBO("gpt-3.5-turbo"),
    ;

    private final String value;

    public String getValue() {
        return value;
    }

    ChatModel(String value) {
        this.value = value;
    }
}
