/*
 * Request body for chat completions; model starts as the GPT_3_5_TURBO value, and stream is a
 * boxed Boolean that may stay null, unlike the primitive flag in CompletionRequest.
 */
package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model;

import io.gitee.tianhaoran.chat.sdk.api.entity.chat.Message;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.enums.ChatModel;

import java.util.List;

import lombok.Data;

@Data
public class ChatgptCompletionRequest {

    /**
     * 模型:默认gpt-3.5-turbo
     */
    private String model = ChatModel.GPT_3_5_TURBO.getValue();

    /**
     * 聊天信息
     */
    private List<Message> messages;

    /**
     * 是否流式返回
     */
    private Boolean stream;
}
