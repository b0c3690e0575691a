/*
 * Test helpers that work through reflection and a Resources subclass. resetData and cached reach
 * into Data's declared fields, and withXml hands the readers whatever XML a test supplies, for any
 * resource id.
 */
package com.talrivo.ipadel;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** Test helpers: clears Data's process-wide cache, and gives the readers other XML to parse. */
final class TestSupport {
	private TestSupport() {
	}

	/**
	 * Each field is set with no target instance, which addresses static fields, so every field
	 * Data declares goes back to null.
	 */
	static void resetData() throws Exception {
		for (Field f : Data.class.getDeclaredFields()) {
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/**
	 * Reads one static field by name; a name Data doesn't declare throws NoSuchFieldException.
	 */
	static Object cached(String name) throws Exception {
		Field f = Data.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	/** The app's resources, but getXml answers every id with a parser over xml. */
	@SuppressWarnings("deprecation")
	static Resources withXml(final String xml) {
		Resources app = RuntimeEnvironment.getApplication().getResources();
		return new Resources(app.getAssets(), app.getDisplayMetrics(), app.getConfiguration()) {
			@Override
			public XmlResourceParser getXml(int id) {
				try {
					// A new parser is made on every call, so each read starts from the beginning
					// of the XML.
					final XmlPullParser p = Xml.newPullParser();
					p.setInput(new StringReader(xml));
					// XmlResourceParser is an interface, so a dynamic proxy forwards each call to
					// the same-named XmlPullParser method. close is answered with null, since the
					// pull parser has no such method.
					return (XmlResourceParser) Proxy.newProxyInstance(XmlResourceParser.class.getClassLoader(),
							new Class<?>[] {XmlResourceParser.class},
							(proxy, m, args) -> m.getName().equals("close") ? null
									: XmlPullParser.class.getMethod(m.getName(), m.getParameterTypes()).invoke(p, args));
				}
				catch (Exception e) {
					// Checked parser errors are rethrown unchecked, because getXml cannot declare
					// them.
					throw new RuntimeException(e);
				}
			}
		};
	}
}
