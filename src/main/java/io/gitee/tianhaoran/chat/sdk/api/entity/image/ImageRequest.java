package io.gitee.tianhaoran.chat.sdk.api.entity.image;

import io.gitee.tianhaoran.chat.sdk.api.group.ChatgptGroup;

import jakarta.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 通用生成图片请求
 */
@Data
public class ImageRequest {

    /**
     * 模型
     */
    private String model;

    /**
     * 图片的描述
     */
    @NotBlank(groups = ChatgptGroup.class)
    private String prompt;

    /**
     * 创建的图片数
     */
    private Integer n;

    /**
     * 图片尺寸
     */
    private String size;

    /**
     * 响应格式url或b64_json
     */
    private String format;

    /**
     * vivid或natural
     */
    private String style;
}
