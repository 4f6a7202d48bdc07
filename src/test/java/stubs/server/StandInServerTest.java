package stubs.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Test;

public class StandInServerTest {
    private static final String BASIC = "Basic Y2xpZW50OnNlY3JldA==";
    private final StandInServer server;
    private final HttpClient client = HttpClient.newHttpClient();

    public StandInServerTest() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void close() {
        server.close();
    }

    private HttpResponse<String> send(String path, String body, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path));
        if (headers.length > 0) {
            request.headers(headers);
        }
        if (body != null) {
            request.header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(body));
        }
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private JsonObject json(HttpResponse<String> response, int status) {
        assertEquals(response.body(), status, response.statusCode());
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    @Test
    public void deviceLoginGivesTokensOnlyForAConfirmedCodeAndValidTokens() throws Exception {
        assertEquals(401, send("register/genNewCode", null).statusCode());
        String code = json(send("register/genNewCode", null, "Authorization", BASIC), 200).get("userCode").getAsString();
        json(send("register/doCodeAuth?code=" + code, null, "Authorization", BASIC), 400).get("errorMessage").getAsString();
        server.confirmCode(code, "u-rui");
        String refresh = json(send("register/doCodeAuth?code=" + code, null, "Authorization", BASIC), 200)
                .get("refreshToken").getAsString();
        json(send("register/doCodeAuth?code=" + code, null, "Authorization", BASIC), 404);

        assertEquals("invalid_grant", json(send("oauth/token", "grant_type=refresh_token&refresh_token=x",
                "Authorization", BASIC), 401).get("error").getAsString());
        String access = json(send("oauth/token", "grant_type=refresh_token&refresh_token=" + refresh,
                "Authorization", BASIC), 200).get("access_token").getAsString();
        assertEquals("u-rui", json(send("user?access_token=" + access, null), 200).get("id").getAsString());
        assertEquals("false", send("Subscription-Services/subscription/ativeAndSuspended?userId=u-rui&access_token="
                + access, null).body());
        assertEquals("access_denied", json(send("user?access_token=" + refresh, null), 401).get("error").getAsString());
    }

    @Test
    public void rightsAnswerTheCodeOfTheItemsFlagsTheUserAndTheCountry() throws Exception {
        json(send("direitos/rights/vod?id=v-farol-101", null), 200);
        assertEquals("200", json(send("direitos/rights/vod?id=v-farol-202", null), 403).get("code").getAsString());
        assertEquals("201", json(send("direitos/rights/vod?id=v-farol-203", null, "userid", "u-rui"), 403)
                .get("code").getAsString());
        json(send("direitos/rights/vod?id=v-farol-203", null, "userid", "u-marta"), 200);
        assertEquals("300", json(send("direitos/rights/vod?id=c-farol-2", null, "userid", "u-marta"), 403)
                .get("code").getAsString());
        server.setCountry("es");
        assertEquals("es", send("getgcc/countrycode", null).body());
        assertEquals("100", json(send("direitos/rights/vod?id=v-perguntas-101", null), 403).get("code").getAsString());
        assertEquals("101", json(send("direitos/rights/live?id=ch-mundo&host=androidtviplayer", null,
                "userid", "u-marta"), 403).get("code").getAsString());
    }

    @Test
    public void searchAndEpisodeListsArePagedWithTotals() throws Exception {
        JsonObject second = json(send("search/vod?query=FAROL&page=2", null), 200);
        assertEquals("8 2 2 4", second.get("totalResults").getAsString() + " " + second.get("currentPage").getAsString()
                + " " + second.get("totalPages").getAsString() + " " + second.getAsJsonArray("elems").size());
        JsonObject both = json(send("search?query=ultimo", null), 200);
        assertEquals("p-comboio", both.getAsJsonObject("programas").getAsJsonArray("elems").get(0)
                .getAsJsonObject().get("id").getAsString());
        JsonObject season = json(send("programas/p-farol/episodios?page=1&nTemporada=2", null), 200);
        assertEquals(1, season.get("totalPages").getAsInt());
        assertEquals(3, season.getAsJsonArray("elems").size());
    }

    @Test
    public void unknownIdsAndStreamsWithoutATokenAreRefused() throws Exception {
        for (String path : new String[] {"vod/none/info", "programas/none/info", "programas/p-farol/none",
                "channelInfo/none", "emissao/dia/none", "direitos/rights/vod?id=none"}) {
            assertEquals(path, 404, send(path, null).statusCode());
        }
        String live = "streams/live/554a58200cf203057812d86b.m3u8?wmsAuthSign=";
        assertEquals(403, send(live + "123", null).statusCode());
        assertEquals(200, send(live + send("matrix?userId=device", null).body(), null).statusCode());
    }
}
