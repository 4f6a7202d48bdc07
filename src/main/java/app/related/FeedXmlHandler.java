/*
 * SAX handler that turns an RSS-style feed into playlist items. On each item element, startElement
 * opens a new item builder and track list and reads the fields that come from attributes.
 * characters collects element text. endElement copies that text into the current builder and, at
 * the item's end tag, builds the item into items. Elements before the first item are ignored.
 * Other elements are matched by local name, so prefixed tags depend on the namespace-aware parser
 * set up by RelatedResponseCallback.
 */
package app.related;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import tracks.Caption;
import playlist.PlaylistItem;

public final class FeedXmlHandler extends DefaultHandler {

    public List<PlaylistItem> items = null;
    public List<Caption> tracks = null;
    public PlaylistItem.Builder currentItem;
    public boolean inElement = false;
    public String text = "";

    @Override
    public void characters(char[] chars, int start, int length) throws SAXException {
        // Text is gathered only between a start tag and the next end tag, so text that follows a
        // child's end tag inside its parent is dropped.
        if (this.inElement) {
            this.text = this.text + new String(chars, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        this.inElement = false;
        if (this.currentItem == null) {
            return;
        }

        if (localName.equalsIgnoreCase("title")) {
            this.currentItem.title = this.text;
        } else if (localName.equalsIgnoreCase("description")) {
            this.currentItem.description = this.text;
        } else if (localName.equalsIgnoreCase("image")) {
            this.currentItem.imageUrl = this.text;
        } else if (localName.equalsIgnoreCase("guid")) {
            this.currentItem.mediaId = this.text;
        } else if (localName.equalsIgnoreCase("track")) {
            // The label is the track's text, which is complete only at its end tag.
            final Caption.SubtitleBuilder builder = new Caption.SubtitleBuilder();
            builder.label = this.text;
            final Caption caption = new Caption(builder);
            if (this.tracks != null) {
                this.tracks.add(caption);
            }
        } else if (localName.equalsIgnoreCase("item")) {
            if (this.tracks != null) {
                this.currentItem.tracks = this.tracks;
            }

            // The built item is added to items, which startElement has already created, because an
            // item's end tag always follows its start tag.
            this.items.add(this.currentItem.build());
        }

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        this.inElement = true;
        this.text = "";
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        // Unlike the other elements, item is matched on the qualified name, so a prefixed item tag
        // does not start a new item.
        if (qName.equalsIgnoreCase("item")) {
            this.currentItem = new PlaylistItem.Builder();
            this.tracks = new ArrayList<>();
        } else if (this.currentItem == null) {
            return;
        } else if (localName.equalsIgnoreCase("source")) {
            // Both source and content set file, so whichever comes later in the item wins.
            this.currentItem.file = attributes.getValue("file");
        } else if (localName.equalsIgnoreCase("content")) {
            this.currentItem.file = attributes.getValue("url");
        } else if (localName.equalsIgnoreCase("thumbnail")) {
            this.currentItem.imageUrl = attributes.getValue("url");
        }

    }

}
