/*
 * Request body for image generation, with accessors, builder and constructors generated by Lombok.
 * Null fields are left out of the JSON, so an unset format or style is not sent at all.
 */
package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.enums.ImageModel;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.enums.ImageSize;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChatgptImageRequest {

    /**
     * 模型:dall-e-2（默认）或dall-e-3
     */
    @Builder.Default
    private String model = ImageModel.DALL_E_2.getValue();

    /**
     * 图片的描述
     */
    private String prompt;

    /**
     * 创建的图片数
     */
    @Builder.Default
    private Integer n = 1;

    /**
     * 此处定义要创建的图片尺寸
     * 默认：1024x1024
     */
    @Builder.Default
    private String size = ImageSize.size_1024.getValue();

    /**
     * 使用的响应格式url或b64_json
     */
    @JsonProperty("response_format")
    private String format;

    /**
     * 可用vivid或natural
     */
    private String style;
}
