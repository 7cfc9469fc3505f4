/*
 * Image reply: each entry of data carries either a url or base64 image data in b64Json, mapped
 * from b64_json, depending on the requested format.
 */
package io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.gitee.tianhaoran.chat.sdk.api.Response;

import java.util.List;

import lombok.Data;

@Data
public class ChatgptImageResponse implements Response {

    /**
     * 生成的图片
     */
    private List<Image> data;

    @Data
    public static class Image {

        private String url;

        @JsonProperty("b64_json")
        private String b64Json;
    }
}
