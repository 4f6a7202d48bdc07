/*
 * Volley success listener that parses a related-feed response and hands the items to the
 * controller behind RelatedErrorHandler. Mode 0 takes the body as XML text, parses it with
 * FeedXmlHandler and stores the serialized items as feedData under feed_data. Any other mode takes
 * a JSON object, stores it whole as feedData and parses its playlist array. On success both paths
 * call applyItems; empty or unparsable input posts a numbered warning. The request queue is
 * stopped at the end either way.
 */
package app.related;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import json.ThreadPolicy;

import app.media2.MediaUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import playlist.PlaylistItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class RelatedResponseCallback implements Response.Listener {

    public final int mode;
    public final RelatedErrorHandler errorHandler;
    public final RequestQueue completion;

    public RelatedResponseCallback(RelatedErrorHandler errorHandler, RequestQueue completion, int mode) {
        this.mode = mode;
        this.errorHandler = errorHandler;
        this.completion = completion;
    }

    @Override
    public void onResponse(Object response) {
        switch (mode) {
            case 0:
                RelatedErrorHandler scope1 = errorHandler;
                RequestQueue scope2 = completion;
                // The cast matches the StringRequest that loadFile creates for mode 0.
                String feedXml = (String) response;
                try {
                    if (feedXml != null && !feedXml.isEmpty()) {
                        SAXParserFactory factory = SAXParserFactory.newInstance();
                        // Namespace awareness gives FeedXmlHandler local names, so a prefixed tag
                        // such as media:content matches on content.
                        factory.setNamespaceAware(true);
                        SAXParser parser = factory.newSAXParser();
                        XMLReader xmlreader = parser.getXMLReader();
                        // never resolve external entities from the remote feed
                        xmlreader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                        FeedXmlHandler xmlHandler = new FeedXmlHandler();
                        xmlreader.setContentHandler(xmlHandler);
                        InputSource is = new InputSource(new StringReader(feedXml));
                        is.setEncoding("UTF-8");
                        xmlreader.parse(is);
                        List<PlaylistItem> canned = xmlHandler.items;
                        final ThreadPolicy ac = MediaUtils.createAdAnalytics();
                        try {
                            // feedData is set before applyItems, so the playlist event that
                            // startPlaylist may post includes it.
                            JSONObject c = new JSONObject().put("feed_data", ac.serializeItems(canned));
                            ((RelatedFeedController) scope1.controller).feedData = c;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ((RelatedFeedController) scope1.controller).applyItems(canned);
                    } else {
                        // An empty body counts as an empty playlist: it posts warning 302602, and
                        // no items are applied.
                        scope1.errorReporter.postWarning("Error code: 302602 Related playlist returned is empty", 302602);
                    }
                } catch (ParserConfigurationException | SAXException | IOException msg) {
                    // A parse failure leaves feedData and the feed items unchanged.
                    scope1.errorReporter.postWarning("Error code: 302601 Related Feed XML Parsing Error", 302601);
                }

                // The queue is stopped after every XML response, success or failure.
                scope2.stop();
                break;
            default:
                scope1 = errorHandler;
                scope2 = completion;
                JSONObject feedObject = (JSONObject) response;
                // A null body is skipped without a warning.
                if (feedObject != null) {
                    ((RelatedFeedController) scope1.controller).feedData = feedObject;
                    final ThreadPolicy ac = MediaUtils.createAdAnalytics();

                    try {
                        // A missing or non-array playlist key throws JSONException, which is
                        // reported as 302611; by then feedData has already been replaced.
                        JSONArray array = feedObject.getJSONArray("playlist");
                        List<PlaylistItem> canned = ac.parseItems(array);
                        ((RelatedFeedController) scope1.controller).applyItems(canned);
                    } catch (JSONException msg) {
                        scope1.errorReporter.postWarning("Error code: 302611 Related Feed JSON Parsing Error", 302611);
                    }
                }
                scope2.stop();
        }
    }
}
