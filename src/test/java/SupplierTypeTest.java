/*
 * Checks supplier lookup by name, the choice between host and proxy URL in ChatgptBlender, and the
 * caching done by the singleton ChatgptFactory.
 */
import io.gitee.tianhaoran.chat.sdk.provider.SupplierType;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.ChatgptBlender;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.config.ChatgptConfig;
import io.gitee.tianhaoran.chat.sdk.provider.chatgpt.config.ChatgptFactory;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class SupplierTypeTest {

    @Test
    void supplierIsFoundByName() {
        assertEquals(SupplierType.CHATGPT, SupplierType.CHATGPT.acquireByName("ChatGPT"));
        // A name with no matching supplier gives null rather than an exception.
        assertNull(SupplierType.CHATGPT.acquireByName("Claude"));
        assertSame(ChatgptFactory.instance(), SupplierType.CHATGPT.getProviderFactory());
    }

    @Test
    void blenderSendsToProxyOnlyWhenAsked() {
        ChatgptConfig config = ChatgptConfig.builder().host("http://host/").proxyUrl("http://proxy/").build();
        assertEquals("http://host/", new ChatgptBlender(config).getApi_Host());
        // The builder leaves isProxy unset, which must fall back to host; only once it is true
        // does a new blender use proxyUrl.
        config.setIsProxy(true);
        assertEquals("http://proxy/", new ChatgptBlender(config).getApi_Host());
    }

    @Test
    void factoryKeepsItsBlenderUntilRefreshed() {
        ChatgptFactory factory = ChatgptFactory.instance();
        ChatgptBlender first = factory.createBlender(ChatgptConfig.builder().host("http://a/").build());
        // createBlender returns the cached blender and ignores the new config; since the factory
        // is shared across tests, first may be one cached earlier and assertSame still holds,
        // while only refresh swaps in a blender with the new host.
        assertSame(first, factory.createBlender(ChatgptConfig.builder().host("http://b/").build()));
        ChatgptBlender refreshed = factory.refresh(ChatgptConfig.builder().host("http://b/").build());
        assertNotSame(first, refreshed);
        assertEquals("http://b/", refreshed.getApi_Host());
    }
}
