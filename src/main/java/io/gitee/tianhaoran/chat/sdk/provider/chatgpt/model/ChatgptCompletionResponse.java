/*
 * Synchronous chat answer, holding only the list of choices from the reply.
 */
package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model;

import io.gitee.tianhaoran.chat.sdk.api.Response;

import java.util.List;

import lombok.Data;

@Data
public class ChatgptCompletionResponse implements Response {

    /**
     * 回答
     */
    private List<ChatChoice> choices;
}
