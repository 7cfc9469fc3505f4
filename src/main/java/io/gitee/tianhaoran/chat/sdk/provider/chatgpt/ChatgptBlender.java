/*
 * Sends ChatGPT chat and image requests. Each call validates the neutral request against the
 * ChatgptGroup rules, converts it with Convertor, serializes it to JSON and posts it with a Bearer
 * key. Blocking chat and image calls go through Forest and parse the response body into a ChatGPT
 * response type. Streaming chat goes through the OkHttp EventSource factory built once in the
 * constructor and hands events to the caller's listener. The overloads without host and key take
 * them from the config held by this blender.
 */
package io.gitee.tianhaoran.chat.sdk.provider.chatgpt;

import cn.hutool.http.ContentType;
import cn.hutool.http.Header;

import com.alibaba.fastjson2.JSON;
import com.dtflys.forest.Forest;
import com.dtflys.forest.http.ForestRequest;

import io.gitee.tianhaoran.chat.sdk.api.AbstractChatBlender;
import io.gitee.tianhaoran.chat.sdk.api.Response;
import io.gitee.tianhaoran.chat.sdk.api.ValidProvider;
import io.gitee.tianhaoran.chat.sdk.api.entity.chat.CompletionRequest;
import io.gitee.tianhaoran.chat.sdk.api.entity.image.ImageRequest;
import io.gitee.tianhaoran.chat.sdk.api.group.ChatgptGroup;
import io.gitee.tianhaoran.chat.sdk.provider.Convertor;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.config.ChatgptConfig;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.config.Const;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.ChatgptCompletionRequest;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.ChatgptCompletionResponse;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.ChatgptImageRequest;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.ChatgptImageResponse;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ChatGPT 发送请求
 */
public class ChatgptBlender extends AbstractChatBlender {

    private static final Logger log = LoggerFactory.getLogger(ChatgptBlender.class);

    private final ChatgptConfig config;

    private final EventSource.Factory factory;

    /**
     * Base URL for the overloads that take no host, fixed at construction: proxyUrl when isProxy
     * is true, otherwise host; later changes to the config object are not picked up.
     */
    public final String Api_Host;

    public ChatgptBlender(ChatgptConfig config) {
        this.config = config;
        // Built once here and reused by every streaming call on this blender.
        this.factory = createRequestFactory();
        this.Api_Host = config.getIsProxy() ? config.getProxyUrl() : config.getHost();
    }

    @Override
    public Response completions(CompletionRequest request) {
        return completions(Api_Host, config.getKey(), request);
    }

    /**
     * 请求聊天 返回结果
     * @param request 通用请求发送聊天信息实体
     * @return 返回通用响应类
     */
    @Override
    public Response completions(String host, String key, CompletionRequest request) {
        // 验证参数正确
        boolean isValid = ValidProvider.validate(request, ChatgptGroup.class);
        // 同步返回结果
        AtomicReference<ChatgptCompletionResponse> gptResponse = new AtomicReference<>();

        // Only non-stream requests are sent here; an invalid or stream request skips the call, so
        // the holder stays empty and null is returned.
        if (isValid && !request.isStream()) {
            ChatgptCompletionRequest gptRequest = Convertor.toGptRequestWithChat(request);

            // The success callback stores the parsed body in the AtomicReference because a lambda
            // cannot assign a local variable; HTTP errors reach onError and exceptions from
            // execute are caught, and both are only logged.
            ForestRequest<?> forestRequest = Forest
                    .post(Const.Chatgpt_Completion_Uri)
                    .basePath(host)
                    .contentTypeJson()
                    .addHeader(Header.AUTHORIZATION.getValue(), "Bearer " + key)
                    .addHeader(Header.USER_AGENT.getValue(), "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)")
                    .onSuccess((data, req, res) -> gptResponse.set(
                            JSON.parseObject(res.getContent(), ChatgptCompletionResponse.class)
                    ))
                    .onError(((ex, req, res) -> log.error("[AI-Chat] error sending chatgpt request, occur {}", ex.getMessage())))
                    .addBody(JSON.toJSONString(gptRequest));
            try {
                forestRequest.execute();
            } catch (Exception ex) {
                log.error("[AI-Chat] error sending chatgpt request, occur {}", ex.getMessage());
            }
        }

        // Null unless the success callback ran.
        return gptResponse.get();
    }

    @Override
    public EventSource completions(CompletionRequest request, EventSourceListener listener) {
        return completions(Api_Host, config.getKey(), request, listener);
    }

    /**
     * 流式返回结果
     * @param host 接口域名
     * @param key 授权码
     * @param completionRequest 聊天请求实体
     * @param listener 事件监听
     * @return okhttp的EventSource
     */
    @Override
    public EventSource completions(String host, String key, CompletionRequest completionRequest, EventSourceListener listener) {
        // 验证参数正确
        boolean isValid = ValidProvider.validate(completionRequest, ChatgptGroup.class);
        // 流式返回
        completionRequest.setStream(Boolean.TRUE);

        // setStream above changes the caller's own request object, and it stays set even when the
        // request is invalid and null is returned without sending anything.
        if (isValid) {
            // The URL below is plain string concatenation of host and the relative path, so host
            // needs a trailing slash: host "h/" gives "h/v1/chat/completions", while "h" gives
            // "hv1/chat/completions".
            ChatgptCompletionRequest gptRequest = Convertor.toGptRequestWithChat(completionRequest);
            // 封装请求
            Request httpRequest = new Request.Builder()
                    .header(Header.AUTHORIZATION.getValue(), "Bearer " + key)
                    .url(host.concat(Const.Chatgpt_Completion_Uri))
                    .post(RequestBody.create(MediaType.parse(ContentType.JSON.getValue()), JSON.toJSONString(gptRequest)))
                    .build();

            // The returned EventSource drives callbacks on listener and lets the caller cancel the
            // stream.
            return factory.newEventSource(httpRequest, listener);
        }

        return null;
    }

    @Override
    public Response generateImage(ImageRequest request) {
        return generateImage(Api_Host, config.getKey(), request);
    }

    /**
     * 请求生成图片返回结果
     * @param host 接口域名
     * @param key 授权码
     * @param request 请求生成对应图片的内容
     * @return 通用返回实体类
     */
    @Override
    public Response generateImage(String host, String key, ImageRequest request) {
        // 验证参数正确
        boolean isValid = ValidProvider.validate(request, ChatgptGroup.class);
        AtomicReference<ChatgptImageResponse> gptResponse = new AtomicReference<>();

        // As with chat, an invalid request, an HTTP error or an exception leaves the holder empty,
        // so null is returned.
        if (isValid) {
            ChatgptImageRequest gptRequest = Convertor.toGptRequestWithImage(request);

            ForestRequest<?> forestRequest = Forest
                    .post(Const.Chatgpt_Image_Uri)
                    .basePath(host)
                    .contentTypeJson()
                    .addHeader(Header.AUTHORIZATION.getValue(), "Bearer " + key)
                    .addHeader(Header.USER_AGENT.getValue(), "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)")
                    .onSuccess((data, req, res) -> gptResponse.set(
                            JSON.parseObject(res.getContent(), ChatgptImageResponse.class)
                    ))
                    .onError(((ex, req, res) -> log.error("[AI-Chat] error sending chatgpt request, occur {}", ex.getMessage())))
                    .addBody(JSON.toJSONString(gptRequest));

            try {
                forestRequest.execute();
            } catch (Exception ex) {
                log.error("[AI-Chat] error sending chatgpt request, occur {}", ex.getMessage());
            }
        }

        return gptResponse.get();
    }

    public String getApi_Host() {
        return Api_Host;
    }
}
