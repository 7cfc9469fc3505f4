package io.gitee.tianhaoran.chat.sdk.api.entity.chat;

import io.gitee.tianhaoran.chat.sdk.api.group.ChatgptGroup;

import jakarta.validation.constraints.NotEmpty;

import java.util.List;

import lombok.Data;

/**
 * 通用聊天请求
 */
@Data
public class CompletionRequest {

    /**
     * 模型
     */
    private String model;

    /**
     * 聊天信息
     */
    @NotEmpty(groups = ChatgptGroup.class)
    private List<Message> messages;

    /**
     * 是否流式返回
     */
    private boolean stream;
}
