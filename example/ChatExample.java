/*
 * Walks one prompt through the three ChatgptBlender calls: a synchronous completion printed from
 * its first choice, the same request streamed to the console, and an image generated from the
 * prompt, whose first URL is printed.
 */
import io.gitee.tianhaoran.chat.sdk.api.entity.Role;
import io.gitee.tianhaoran.chat.sdk.api.entity.chat.CompletionRequest;
import io.gitee.tianhaoran.chat.sdk.api.entity.chat.Message;
import io.gitee.tianhaoran.chat.sdk.api.entity.image.ImageRequest;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.ChatgptBlender;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.config.ChatgptConfig;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.config.ChatgptFactory;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.listener.ConsoleChatgptEventSourceListener;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.ChatgptCompletionResponse;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.ChatgptImageResponse;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 示例: java ChatExample <host> <key> <prompt>
 */
public class ChatExample {

    public static void main(String[] args) throws InterruptedException {
        // Arguments are host, key and prompt in that order; with fewer than three, reading args
        // throws ArrayIndexOutOfBoundsException.
        ChatgptConfig config = ChatgptConfig.builder().host(args[0]).key(args[1]).build();
        ChatgptBlender blender = ChatgptFactory.instance().createBlender(config);

        CompletionRequest request = new CompletionRequest();
        request.setMessages(List.of(new Message(Role.USER.getValue(), args[2])));
        ChatgptCompletionResponse answer = (ChatgptCompletionResponse) blender.completions(request);
        System.out.println("answer: " + answer.getChoices().get(0).getMessage().getContent());

        System.out.println("stream:");
        // The stream is delivered on OkHttp's threads, so the latch holds main until onComplete
        // fires; await gives up after 60 seconds and its false result is ignored, so the image
        // step runs either way.
        CountDownLatch done = new CountDownLatch(1);
        blender.completions(request, new ConsoleChatgptEventSourceListener() {
            @Override
            protected void onComplete() {
                done.countDown();
            }
        });
        done.await(60, TimeUnit.SECONDS);

        ImageRequest imageRequest = new ImageRequest();
        imageRequest.setPrompt(args[2]);
        ChatgptImageResponse image = (ChatgptImageResponse) blender.generateImage(imageRequest);
        System.out.println("image: " + image.getData().get(0).getUrl());
        // Exits explicitly so idle OkHttp threads do not keep the JVM running.
        System.exit(0);
    }
}
