/*
 * One answer choice parsed from the JSON reply: message is filled for whole answers, delta for
 * streamed chunks, and finish_reason maps to finishReason.
 */
package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.gitee.tianhaoran.chat.sdk.api.entity.chat.Message;

import lombok.Data;

@Data
public class ChatChoice {

    private Integer index;

    /**
     * 同步返回的信息
     */
    private Message message;

    /**
     * 流式返回的片段
     */
    private Message delta;

    /**
     * 结束原因 stop为结束
     */
    @JsonProperty("finish_reason")
    private String finishReason;
}
