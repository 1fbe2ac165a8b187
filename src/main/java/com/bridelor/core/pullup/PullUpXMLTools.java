/*
 * Turns an XML string into a list of pull-up elements (action, notification, toast, info and
 * question). parseElements walks the parser's events, and a recognised start tag opens one
 * element. Its kind comes from the tag name or, for a generic "element" tag, from its type
 * attribute, and the common settings are read from its attributes. Every start tag inside it until
 * the matching end tag goes to the field router: common fields first, then the handler for the
 * element's type. Finished elements are kept only if isValid passes. Any failure anywhere returns
 * an empty list.
 */
package com.bridelor.core.pullup;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * XML parsing tools.
 */
public class PullUpXMLTools {

    /**
     * Pattern used by parseTime for the time field, for example four-digit year, month and day
     * separated by dots, then 24-hour hours and minutes.
     */
    private static final String DATETIME_FORMAT = "yyyy.MM.dd HH:mm";

    /**
     * Generic wrapper tag, whose kind is taken from its type attribute instead of from the tag
     * name.
     */
    private static final String XML_TAG_ELEMENT = "element";

    /**
     * These common names are matched both as attributes of the opening tag and as child tag names
     * inside it, so either form sets the same field.
     */
    private static final String XML_TAG_ELEMENT_STR_ID = "strid";
    private static final String XML_TAG_ELEMENT_LOCALE = "locale";
    private static final String XML_TAG_ELEMENT_TIME = "time";
    private static final String XML_TAG_ELEMENT_PRIORITY = "priority";
    private static final String XML_TAG_ELEMENT_FIRST_RUN_DELAY = "firstrundelay";
    private static final String XML_TAG_ELEMENT_REPEAT = "repeat";
    private static final String XML_TAG_ELEMENT_RUN_DELAY = "rundelay";
    private static final String XML_TAG_ELEMENT_CANCELABLE = "cancelable";
    /**
     * Read only on the generic "element" tag to choose which subclass to build.
     */
    private static final String XML_TAG_ELEMENT_TYPE = "type";
    private static final String XML_TAG_ELEMENT_VERSION = "version";
    private static final String XML_TAG_ELEMENT_MINVERSION = "minversion";
    private static final String XML_TAG_ELEMENT_MAXVERSION = "maxversion";
    /**
     * Also the name of a child tag inside action and notification elements. The outer element is
     * identified only when no element is open, so the two uses do not clash.
     */
    private static final String XML_TAG_ELEMENT_ACTION = "action";

    private static final String XML_TAG_ELEMENT_TOAST = "toast";
    private static final String XML_TAG_ELEMENT_TOAST_TEXT = "text";

    private static final String XML_TAG_ELEMENT_NOTIFICATION = "notification";
    private static final String XML_TAG_ELEMENT_NOTIFICATION_TITLE = "title";
    private static final String XML_TAG_ELEMENT_NOTIFICATION_TEXT = "text";
    private static final String XML_TAG_ELEMENT_NOTIFICATION_TICKET = "ticket";
    private static final String XML_TAG_ELEMENT_NOTIFICATION_ACTION = "action";

    private static final String XML_TAG_ELEMENT_ACTION_ACTION = "action";

    private static final String XML_TAG_ELEMENT_INFO = "info";
    private static final String XML_TAG_ELEMENT_INFO_TITLE = "title";
    private static final String XML_TAG_ELEMENT_INFO_TEXT = "text";
    private static final String XML_TAG_ELEMENT_INFO_BUTTON_OK = "buttonok";
    private static final String XML_TAG_ELEMENT_INFO_ACTION_OK = "actionok";

    private static final String XML_TAG_ELEMENT_QUESTION = "question";
    private static final String XML_TAG_ELEMENT_QUESTION_TITLE = "title";
    private static final String XML_TAG_ELEMENT_QUESTION_TEXT = "text";
    private static final String XML_TAG_ELEMENT_QUESTION_BUTTON_YES = "buttonyes";
    private static final String XML_TAG_ELEMENT_QUESTION_ACTION_YES = "actionyes";
    private static final String XML_TAG_ELEMENT_QUESTION_BUTTON_NO = "buttonno";
    private static final String XML_TAG_ELEMENT_QUESTION_ACTION_NO = "actionno";

    /**
     * Parses with SimpleDateFormat in the default time zone and returns epoch milliseconds. An
     * unparsable string gives 0 rather than an error, so a bad time silently becomes the epoch.
     */
    private static long parseTime(final String _time) {
        long ret = 0L;
        try {
            final SimpleDateFormat fmt = new SimpleDateFormat(DATETIME_FORMAT, Locale.US);
            final Date d = fmt.parse(_time);
            ret = d.getTime();
        } catch (ParseException th) {
            // Ignored.
        }
        return ret;
    }

    /**
     * Null or blank input gives the default. The untrimmed string goes to Long.valueOf, so "15"
     * gives 15, while " 15", "abc" or a value past the long range falls back to the default.
     */
    private static long parseLong(final String _val, final long _default) {
        long ret = _default;
        if (_val != null) {
            if (_val.trim().length() == 0)
                return _default;
            try {
                ret = Long.valueOf(_val);
            } catch (Throwable th) {
                // Ignored.
            }
        }
        return ret;
    }

    /**
     * Only null or blank input yields the default. Otherwise Boolean.valueOf is true just for
     * "true" in any case, so "TRUE" gives true and "yes" or "1" gives false, even when the default
     * is true.
     */
    private static boolean parseBoolean(final String _val, final boolean _default) {
        boolean ret = _default;
        if (_val != null) {
            if (_val.trim().length() == 0)
                return _default;
            try {
                ret = Boolean.valueOf(_val);
            } catch (Throwable th) {
                // Ignored.
            }
        }
        return ret;
    }

    /**
     * Namespaces are turned off in parseElements, so the plain attribute name is looked up with a
     * null namespace. The result is null when the attribute is absent.
     */
    private static String parseLocaleAttribute(final XmlPullParser _parser)
            throws XmlPullParserException, IOException {
        return _parser.getAttributeValue(null, "locale");
    }

    /**
     * The locale must be read before nextText, because nextText moves the parser to the end tag,
     * where the start tag's attributes are no longer available. A missing locale attribute passes
     * null to setTranslate.
     */
    private static void parsePullUpLocalizedString(final PullUpLocalizedString _destination, final XmlPullParser _parser)
            throws XmlPullParserException, IOException {
        final String locStr = parseLocaleAttribute(_parser);
        _destination.setTranslate(locStr, _parser.nextText());
    }

    /**
     * nextText requires text-only content. A child with nested markup throws, and parseElements
     * then returns an empty list.
     */
    private static void parsePullUpElementAction(final PullUpElementAction _destination, final XmlPullParser _parser)
            throws XmlPullParserException, IOException {
        final String name = _parser.getName();
        if (XML_TAG_ELEMENT_ACTION_ACTION.equals(name)) {
            _destination.setAction(_parser.nextText());
        }
    }

    /**
     * Localized children (ticket, title, text) can appear once per locale, each call adding one
     * translation. The action child is stored as plain text.
     */
    private static void parsePullUpElementNotification(final PullUpElementNotification _destination, final XmlPullParser _parser)
            throws XmlPullParserException, IOException {
        final String name = _parser.getName();
        if (XML_TAG_ELEMENT_NOTIFICATION_TICKET.equals(name)) {
            parsePullUpLocalizedString(_destination.getTicket(), _parser);
        } else if (XML_TAG_ELEMENT_NOTIFICATION_TITLE.equals(name)) {
            parsePullUpLocalizedString(_destination.getTitle(), _parser);
        } else if (XML_TAG_ELEMENT_NOTIFICATION_TEXT.equals(name)) {
            parsePullUpLocalizedString(_destination.getText(), _parser);
        } else if (XML_TAG_ELEMENT_NOTIFICATION_ACTION.equals(name)) {
            _destination.setAction(_parser.nextText());
        }
    }

    /**
     * Only the text child matters for a toast. Other tags are skipped.
     */
    private static void parsePullUpElementToast(final PullUpElementToast _destination, final XmlPullParser _parser)
            throws XmlPullParserException, IOException {
        final String name = _parser.getName();
        if (XML_TAG_ELEMENT_TOAST_TEXT.equals(name)) {
            parsePullUpLocalizedString(_destination.getText(), _parser);
        }
    }

    /**
     * Title, text and button label are localized, and the ok action is plain text.
     */
    private static void parsePullUpElementInfo(final PullUpElementInfo _destination, final XmlPullParser _parser)
            throws XmlPullParserException, IOException {
        final String name = _parser.getName();
        if (XML_TAG_ELEMENT_INFO_TITLE.equals(name)) {
            parsePullUpLocalizedString(_destination.getTitle(), _parser);
        } else if (XML_TAG_ELEMENT_INFO_TEXT.equals(name)) {
            parsePullUpLocalizedString(_destination.getText(), _parser);
        } else if (XML_TAG_ELEMENT_INFO_BUTTON_OK.equals(name)) {
            parsePullUpLocalizedString(_destination.getButtonOk(), _parser);
        } else if (XML_TAG_ELEMENT_INFO_ACTION_OK.equals(name)) {
            _destination.setActionOk(_parser.nextText());
        }
    }

    /**
     * Yes and no each have a localized button label and a plain-text action. Any other tag name is
     * ignored.
     */
    private static void parsePullUpElementQuestion(final PullUpElementQuestion _destination, final XmlPullParser _parser)
            throws XmlPullParserException, IOException {
        final String name = _parser.getName();
        if (XML_TAG_ELEMENT_QUESTION_TITLE.equals(name)) {
            parsePullUpLocalizedString(_destination.getTitle(), _parser);
        } else if (XML_TAG_ELEMENT_QUESTION_TEXT.equals(name)) {
            parsePullUpLocalizedString(_destination.getText(), _parser);
        } else if (XML_TAG_ELEMENT_QUESTION_BUTTON_YES.equals(name)) {
            parsePullUpLocalizedString(_destination.getButtonYes(), _parser);
        } else if (XML_TAG_ELEMENT_QUESTION_ACTION_YES.equals(name)) {
            _destination.setActionYes(_parser.nextText());
        } else if (XML_TAG_ELEMENT_QUESTION_BUTTON_NO.equals(name)) {
            parsePullUpLocalizedString(_destination.getButtonNo(), _parser);
        } else if (XML_TAG_ELEMENT_QUESTION_ACTION_NO.equals(name)) {
            _destination.setActionNo(_parser.nextText());
        }
    }

    /**
     * Routes one child start tag of an open element to a setter. Common fields are tried before
     * the type-specific ones, and unknown tags are skipped without reading their text, so their
     * own children are routed here too.
     */
    private static void parsePullUpElement(final PullUpElement _destination, final XmlPullParser _parser)
            throws XmlPullParserException, IOException {
        final String name = _parser.getName();
        if (XML_TAG_ELEMENT_STR_ID.equals(name)) {
            _destination.setStrId(_parser.nextText());
        } else if (XML_TAG_ELEMENT_LOCALE.equals(name)) {
            _destination.setLocale(_parser.nextText());
        } else if (XML_TAG_ELEMENT_TIME.equals(name)) {
            // parseTime yields 0 for text that does not match the pattern.
            _destination.setTime(parseTime(_parser.nextText()));
        } else if (XML_TAG_ELEMENT_PRIORITY.equals(name)) {
            _destination.setPriority(PullUpElementPriority.getByValue(_parser.nextText(), PullUpElementPriority.NORMAL));
        } else if (XML_TAG_ELEMENT_FIRST_RUN_DELAY.equals(name)) {
            _destination.setFirstRunDelay(parseLong(_parser.nextText(), 0L));
        } else if (XML_TAG_ELEMENT_REPEAT.equals(name)) {
            _destination.setRepeat(PullUpElementRepeat.getByValue(_parser.nextText(), PullUpElementRepeat.ONCE));
        } else if (XML_TAG_ELEMENT_RUN_DELAY.equals(name)) {
            _destination.setRunDelay(parseLong(_parser.nextText(), 0L));
        } else if (XML_TAG_ELEMENT_CANCELABLE.equals(name)) {
            _destination.setCancelable(parseBoolean(_parser.nextText(), false));
        } else if (XML_TAG_ELEMENT_VERSION.equals(name)) {
            _destination.setVersion(parseLong(_parser.nextText(), 0L));
        } else if (XML_TAG_ELEMENT_MINVERSION.equals(name)) {
            _destination.setMinVersion(parseLong(_parser.nextText(), 0L));
        } else if (XML_TAG_ELEMENT_MAXVERSION.equals(name)) {
            _destination.setMaxVersion(parseLong(_parser.nextText(), 0L));
        } else {
            // Dispatches on getType and casts to the matching subclass. If the type disagreed with
            // the object's class, the ClassCastException would end the parse with an empty list.
            switch (_destination.getType()) {
                case ACTION:
                    parsePullUpElementAction((PullUpElementAction) _destination, _parser);
                    break;
                case NOTIFICATION:
                    parsePullUpElementNotification((PullUpElementNotification) _destination, _parser);
                    break;
                case TOAST:
                    parsePullUpElementToast((PullUpElementToast) _destination, _parser);
                    break;
                case INFO:
                    parsePullUpElementInfo((PullUpElementInfo) _destination, _parser);
                    break;
                case QUESTION:
                    parsePullUpElementQuestion((PullUpElementQuestion) _destination, _parser);
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Builds the subclass named by the tag and, if asked, applies the common attributes of the
     * opening tag. An unknown or null tag returns null and reads no attributes. Child tags come
     * after the start tag, so a child such as priority overrides the same attribute given here.
     */
    private static PullUpElement parsePullUpElement(final XmlPullParser _parser, final String _tag, final boolean _parseAttributes) throws XmlPullParserException, IOException {

        PullUpElement ret = null;

        if (XML_TAG_ELEMENT_ACTION.equals(_tag)) {
            ret = new PullUpElementAction();
        } else if (XML_TAG_ELEMENT_NOTIFICATION.equals(_tag)) {
            ret = new PullUpElementNotification();
        } else if (XML_TAG_ELEMENT_TOAST.equals(_tag)) {
            ret = new PullUpElementToast();
        } else if (XML_TAG_ELEMENT_INFO.equals(_tag)) {
            ret = new PullUpElementInfo();
        } else if (XML_TAG_ELEMENT_QUESTION.equals(_tag)) {
            ret = new PullUpElementQuestion();
        }
        
        // Each attribute is applied only when present, so absent ones leave the element's own
        // initial values untouched instead of forcing the parser defaults.
        if (ret != null && _parseAttributes) {
            String v = _parser.getAttributeValue(null, XML_TAG_ELEMENT_STR_ID);
            if (v != null) {
                ret.setStrId(v);
            }
            v = _parser.getAttributeValue(null, XML_TAG_ELEMENT_LOCALE);
            if (v != null) {
                ret.setLocale(v);
            }
            v = _parser.getAttributeValue(null, XML_TAG_ELEMENT_TIME);
            if (v != null) {
                ret.setTime(parseTime(v));
            }
            v = _parser.getAttributeValue(null, XML_TAG_ELEMENT_PRIORITY);
            if (v != null) {
                ret.setPriority(PullUpElementPriority.getByValue(v, PullUpElementPriority.NORMAL));
            }
            v = _parser.getAttributeValue(null, XML_TAG_ELEMENT_FIRST_RUN_DELAY);
            if (v != null) {
                ret.setFirstRunDelay(parseLong(v, 0L));
            }
            v = _parser.getAttributeValue(null, XML_TAG_ELEMENT_REPEAT);
            if (v != null) {
                ret.setRepeat(PullUpElementRepeat.getByValue(v, PullUpElementRepeat.ONCE));
            }
            v = _parser.getAttributeValue(null, XML_TAG_ELEMENT_RUN_DELAY);
            if (v != null) {
                ret.setRunDelay(parseLong(v, 0L));
            }
            v = _parser.getAttributeValue(null, XML_TAG_ELEMENT_CANCELABLE);
            if (v != null) {
                ret.setCancelable(parseBoolean(v, false));
            }
            v = _parser.getAttributeValue(null, XML_TAG_ELEMENT_VERSION);
            if (v != null) {
                ret.setVersion(parseLong(v, 0L));
            }
            v = _parser.getAttributeValue(null, XML_TAG_ELEMENT_MINVERSION);
            if (v != null) {
                ret.setMinVersion(parseLong(v, 0L));
            }
            v = _parser.getAttributeValue(null, XML_TAG_ELEMENT_MAXVERSION);
            if (v != null) {
                ret.setMaxVersion(parseLong(v, 0L));
            }
        }
        
        return ret;
    }

    /**
     * For example, a generic "element" tag with type "info" builds the same object as an "info"
     * tag. A generic tag without a type attribute yields null and is skipped like any unknown tag.
     */
    private static PullUpElement parsePullUpElement(final XmlPullParser _parser) throws XmlPullParserException, IOException {
        
        PullUpElement ret = null;
        
        final String name = _parser.getName();
        if (XML_TAG_ELEMENT.equals(name)) {
            final String type = _parser.getAttributeValue(null, XML_TAG_ELEMENT_TYPE);
            ret = parsePullUpElement(_parser, type, true);
        } else {
            ret = parsePullUpElement(_parser, name, true);
        }

        return ret;
    }

    /**
     * For example, a "list" tag wrapping a "toast" tag with attribute strid "a" and a child "text"
     * tag with locale "en" and content "Hi": the list tag builds nothing and is passed over. The
     * toast opens an element with strId "a", the text child adds the "en" translation, and the
     * closing toast tag keeps the element if it is valid.
     */
    public static Collection<PullUpElement> parseElements(final String _xml) {
        List<PullUpElement> ret;
        try {
            final XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            final XmlPullParser parser = parserFactory.newPullParser();
            // With namespace processing off, getName returns the raw name, so a prefixed tag such
            // as "a:toast" matches none of the known names.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(_xml));

            ret = new ArrayList<PullUpElement>();
            
            PullUpElement curElement = null;
            String startTag = null;

            // Starts at START_DOCUMENT, which falls into the default branch.
            int eventType = parser.getEventType();
            String tag;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        // While an element is open, every start tag at any depth is treated as one
                        // of its fields. Elements therefore do not nest: an inner "toast" tag
                        // inside a question is just an ignored field.
                        if(curElement != null) {
                            parsePullUpElement(curElement, parser);
                        } else {
                            curElement = parsePullUpElement(parser);
                            if(curElement != null) {
                                // The opening tag's own name is remembered, so a generic element
                                // is closed by its "element" end tag, not by its type name.
                                startTag = tag;
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tag = parser.getName();
                        // The element closes at the first end tag with the opening name. End tags
                        // of children read with nextText never reach here, because nextText leaves
                        // the parser on that end tag and the following next call steps past it.
                        if(curElement != null && startTag != null && startTag.equals(tag)) {
                            // Elements failing isValid are dropped silently, but the scan
                            // continues with the next one.
                            if(curElement.isValid()) {
                                ret.add(curElement);
                            }
                            curElement = null;
                            startTag = null;
                        }
                        break;
                    default:
                        break;
                }
                // After nextText the current event is the child's end tag, so this call moves past
                // it rather than repeating it.
                eventType = parser.next();
            }
        } catch (Throwable thr) {
            ret = Collections.emptyList();
        }
        return ret;
    }

}
