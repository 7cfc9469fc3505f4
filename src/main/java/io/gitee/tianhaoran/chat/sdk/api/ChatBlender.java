/*
 * Provider-neutral contract for chat and image calls, each offered in two forms: one using the
 * blender's own host and key, one taking them per call. Streaming completions return the OkHttp
 * EventSource and push events to the given listener.
 */
package io.gitee.tianhaoran.chat.sdk.api;

import io.gitee.tianhaoran.chat.sdk.api.entity.chat.CompletionRequest;
import io.gitee.tianhaoran.chat.sdk.api.entity.image.ImageRequest;

import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

/**
 * 各供应商调用大模型的统一接口
 */
public interface ChatBlender {

    Response completions(CompletionRequest request);

    Response completions(String host, String key, CompletionRequest request);

    EventSource completions(CompletionRequest request, EventSourceListener listener);

    EventSource completions(String host, String key, CompletionRequest request, EventSourceListener listener);

    Response generateImage(ImageRequest request);

    Response generateImage(String host, String key, ImageRequest request);
}
