/*
 * Copies the provider-neutral chat and image requests into their ChatGPT request types with
 * Hutool's BeanUtil, which matches properties by name.
 */
package io.gitee.tianhaoran.chat.sdk.provider;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import io.gitee.tianhaoran.chat.sdk.api.entity.chat.CompletionRequest;
import io.gitee.tianhaoran.chat.sdk.api.entity.image.ImageRequest;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.ChatgptCompletionRequest;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.ChatgptImageRequest;

/**
 * 将通用请求转换成供应商ChatGpt的请求 这里没有定义接口，主要是考虑到各种请求实体不一样
 */

public final class Convertor {

    /**
     * Shared by both conversions; with ignoreNullValue set, a null source property is skipped, so
     * the target keeps its own value instead of having it overwritten with null.
     */
    private static final CopyOptions Default_Copy_Options = new CopyOptions();

    static {
        Default_Copy_Options.ignoreNullValue();
    }

    /**
     * 转换成请求聊天
     * @param request 通用请求实体
     * @return 返回ChatGpt的聊天请求
     */
    public static ChatgptCompletionRequest toGptRequestWithChat(CompletionRequest request) {
        ChatgptCompletionRequest target = new ChatgptCompletionRequest();
        BeanUtil.copyProperties(request, target, Default_Copy_Options);
        return target;
    }

    /**
     * 转换成生成图片请求
     *
     * @param request 通用请求实体
     * @return 返回ChatGpt的图片请求
     */
    public static ChatgptImageRequest toGptRequestWithImage(ImageRequest request) {
        ChatgptImageRequest target = new ChatgptImageRequest();
        BeanUtil.copyProperties(request, target, Default_Copy_Options);
        return target;
    }

    /**
     * Throws even when reached through reflection, so no instance can exist and every member is
     * used statically.
     */
    private Convertor() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
