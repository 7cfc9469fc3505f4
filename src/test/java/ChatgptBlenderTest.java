/*
 * Tests ChatgptBlender against the OpenAiStub HTTP server, started once on a free local port
 * before all tests and stopped after them. Expected values follow the stub's rules: replies echo
 * the last message, streams send one word per chunk, and images follow n, size and format.
 */
import com.sun.net.httpserver.HttpServer;

import io.gitee.tianhaoran.chat.sdk.api.entity.Role;
import io.gitee.tianhaoran.chat.sdk.api.entity.chat.CompletionRequest;
import io.gitee.tianhaoran.chat.sdk.api.entity.chat.Message;
import io.gitee.tianhaoran.chat.sdk.api.entity.image.ImageRequest;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.ChatgptBlender;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.config.ChatgptConfig;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.config.ChatgptFactory;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.listener.DefaultChatgptEventSourceListener;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.ChatgptCompletionResponse;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.ChatgptImageResponse;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.model.enums.ResponseFormat;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.sse.EventSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ChatgptBlenderTest {

    private static HttpServer stub;

    private static String host;

    @BeforeAll
    static void startStub() throws Exception {
        // Port 0 lets the OS pick a free port; the real port is read back to build the base URL,
        // which keeps its trailing slash.
        stub = OpenAiStub.start(0);
        host = "http://127.0.0.1:" + stub.getAddress().getPort() + "/";
    }

    @AfterAll
    static void stopStub() {
        stub.stop(0);
    }

    /**
     * Uses refresh rather than createBlender because the shared factory keeps its first blender
     * until refreshed (see SupplierTypeTest), which would ignore the key passed here.
     */
    private static ChatgptBlender blender(String key) {
        return ChatgptFactory.instance().refresh(ChatgptConfig.builder().host(host).key(key).build());
    }

    private static CompletionRequest chat(String... contents) {
        CompletionRequest request = new CompletionRequest();
        request.setMessages(List.of(contents).stream().map(c -> new Message(Role.USER.getValue(), c)).toList());
        return request;
    }

    @Test
    void completionIsAnsweredFromTheLastMessage() {
        ChatgptCompletionResponse response = (ChatgptCompletionResponse) blender("sk-test").completions(chat("first", "hello there"));
        // The stub answers only the last message, so "first" is dropped and the reply is "echo: "
        // plus "hello there".
        assertEquals("echo: hello there", response.getChoices().get(0).getMessage().getContent());
        assertEquals("stop", response.getChoices().get(0).getFinishReason());
    }

    @Test
    void completionWithoutKeyAnswersNull() {
        // A missing key must yield null, not an exception.
        assertNull(blender(null).completions(chat("hello")));
    }

    @Test
    void requestsWithoutMessagesAreNotSent() {
        // An empty list breaks @NotEmpty(groups = ChatgptGroup.class) on messages; both the plain
        // and the streamed call must then return null, so the emitter is never used.
        assertNull(blender("sk-test").completions(chat()));
        assertNull(blender("sk-test").completions(chat(), new DefaultChatgptEventSourceListener(new ResponseBodyEmitter())));
    }

    @Test
    void streamedWordsReachTheEmitterUntilStop() throws Exception {
        // A thread-safe list, because send is called from OkHttp's stream thread while the test
        // thread reads the list afterwards.
        List<Object> sent = new CopyOnWriteArrayList<>();
        CountDownLatch completed = new CountDownLatch(1);
        ResponseBodyEmitter emitter = new ResponseBodyEmitter() {
            @Override
            public void send(Object object) {
                sent.add(object);
            }

            @Override
            public void complete() {
                completed.countDown();
            }
        };
        CountDownLatch closed = new CountDownLatch(1);
        // Overriding onClosed replaces the parent's version with a latch, so the test can see a
        // normal close after the final [DONE].
        DefaultChatgptEventSourceListener listener = new DefaultChatgptEventSourceListener(emitter) {
            @Override
            public void onClosed(EventSource eventSource) {
                closed.countDown();
            }
        };
        assertNotNull(blender("sk-test").completions(chat("hello there"), listener));
        assertTrue(completed.await(10, TimeUnit.SECONDS));
        assertTrue(closed.await(10, TimeUnit.SECONDS), "the final [DONE] must close the stream, not fail it");
        // The stub splits "echo: hello there" on spaces and puts a space before every word but the
        // first; its role-only first chunk and empty final stop chunk must add nothing.
        assertEquals(List.of("echo:", " hello", " there"), sent);
    }

    @Test
    void imagesFollowCountAndFormatWithDefaults() throws Exception {
        ImageRequest request = new ImageRequest();
        request.setPrompt("a red fox");
        request.setN(2);
        ChatgptImageResponse urls = (ChatgptImageResponse) blender("sk-test").generateImage(request);
        assertEquals(2, urls.getData().size());
        // With n = 2 the stub returns indexes 0 and 1 and URL-encodes the prompt, so spaces become
        // +.
        assertTrue(urls.getData().get(1).getUrl().endsWith("/images/a+red+fox/1.png"));

        // The stub returns exactly n images of the requested size, so getting one 1024 by 1024
        // image with n and size unset shows the blender sends n = 1 and size 1024x1024 by default.
        request.setN(null);
        request.setFormat(ResponseFormat.B64_JSON.getValue());
        ChatgptImageResponse b64 = (ChatgptImageResponse) blender("sk-test").generateImage(request);
        assertEquals(1, b64.getData().size());
        byte[] png = Base64.getDecoder().decode(b64.getData().get(0).getB64Json());
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        assertEquals(1024, image.getWidth());
        assertEquals(1024, image.getHeight());
    }

    @Test
    void imageWithBlankPromptAnswersNull() {
        ImageRequest request = new ImageRequest();
        request.setPrompt(" ");
        // A single space already fails @NotBlank in ChatgptGroup, and the call must return null.
        assertNull(blender("sk-test").generateImage(request));
    }
}
