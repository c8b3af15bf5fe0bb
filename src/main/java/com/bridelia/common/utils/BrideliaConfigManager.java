/*
 * Loads flat key/value settings from an XML stream into a map held by a lazily created singleton,
 * and exposes typed getters over that map. saxParserXML feeds the stream to a SAX handler. For
 * each element, the handler records the element's name and joins its text, then stores the pair
 * when the element closes. The map is created on the first parse and reused, so later parses add
 * to or overwrite earlier keys. Each getter reads one key and keeps a default when the key is
 * missing or malformed, so saxParserXML must run before the getters can return configured values.
 */
package com.bridelia.common.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BrideliaConfigManager
{

    public static String TAG  = BrideliaConfigManager.class.getSimpleName();

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static BrideliaConfigManager instance = null;

    /**
     * Null until the first parse reaches startDocument; keys are element names and values are
     * their joined text.
     */
    private HashMap<String, String> configMap ;

    private BrideliaConfigManager()
    {

    }

    public static BrideliaConfigManager getInstance()
    {
        if (instance == null)
        {
            instance = new BrideliaConfigManager();
        }
        return instance;
    }

    /**
     * Parses the whole stream synchronously. Parser setup, XML and I/O errors are only printed, so
     * a broken stream leaves in the map whatever pairs were stored before the failure.
     */
    public void saxParserXML(InputStream stream)
    {
        SAXParserFactory factory = null;
        SAXParser parser = null;
        factory = SAXParserFactory.newInstance(); // 初始化工厂
        try
        {
            // 实例化SAXParser
            parser = factory.newSAXParser();
            parser.parse(stream, new SAXHandler());
        }
        catch (ParserConfigurationException e)
        {
            e.printStackTrace();
        }
        catch (SAXException e)
        {
            e.printStackTrace();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live map, not a copy, so callers see later parses and can change it; it is null
     * before any parse.
     */
    public HashMap getConfg()
    {
        return configMap;
    }


    public boolean isShowAd()
    {
        boolean showAd =false;
        try
        {
            String value = configMap.get("showAd");
            // parseBoolean gives true only for "true" in any case; a missing key gives null, which
            // parses as false.
            showAd = Boolean.parseBoolean(value);
        }
        catch (Exception e)
        {
            Log.e(TAG,e.getMessage());
        }
        return showAd;
    }
    
    public boolean isRegisterTXY()
    {
        boolean isRegisterTXY =false;
        try
        {
            String value = configMap.get("registerTXY");
            isRegisterTXY = Boolean.parseBoolean(value);
        }
        catch (Exception e)
        {
            Log.e(TAG,e.getMessage());
        }
        return isRegisterTXY;
    }
    
    public int getSelfExitTime()
    {
        // Default of two hours in milliseconds, 2*60*60*1000 = 7,200,000, kept when the key is
        // absent or not an integer.
        int time = 2*60*60*1000;
        try
        {
            String selfExitTime = configMap.get("selfExitTime");
            time = Integer.valueOf(selfExitTime);
        }
        catch (Exception e)
        {
            Log.e(TAG,e.getMessage());
        }
        return time;
    }
    
    public boolean isShowZT()
    {
        boolean showZT =false;
        try
        {
            String value = configMap.get("showZT");
            showZT = Boolean.parseBoolean(value);
        }
        catch (Exception e)
        {
            Log.e(TAG,e.getMessage());
        }
        return showZT;
    }
    
    public String getZtText()
    {
        String text = "";
        try
        {
            // A missing key makes this return null rather than the empty default, because get does
            // not throw for it.
            text = configMap.get("ztBtnText");
        }
        catch (Exception e)
        {
            Log.e(TAG,e.getMessage());
        }
        return text;
    }
    
    public String getkhBtnText()
    {
        String text = "";
        try
        {
            text = configMap.get("khBtnText");
        }
        catch (Exception e)
        {
            Log.e(TAG,e.getMessage());
        }
        return text;
    }
    
   
    private class SAXHandler extends DefaultHandler
    {
        /**
         * Name and accumulated text of the element currently open; both are reset at every start
         * tag and end tag.
         */
        private String qName , value;

        @Override
        public void startDocument() throws SAXException
        {
            super.startDocument();
            // Only the first parse creates the map; later parses add to the same one.
            if (configMap == null )
                configMap = new HashMap<String, String>();

        }

        // 不加载外部实体
        @Override
        public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException
        {
            // Every external entity resolves to empty input, so entity references are not fetched
            // and add no content.
            return new InputSource(new StringReader(""));
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
        {
           super.startElement(uri, localName, qName, attributes);
            this.qName = qName;
            // Clears text left over from the previous element so this element's chunks start
            // fresh.
            this.value = "";
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException
        {
            super.characters(ch, start, length);
            // One text run can arrive in several calls, so the chunks are joined.
            this.value = this.value + new String(ch,start,length);
        }


        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException
        {
            super.endElement(uri, localName, qName);
            // Nesting is flattened. With <root><showAd>true</showAd></root>, the inner end stores
            // showAd=true and clears qName, so the root's end stores nothing. Elements whose text
            // is empty are skipped.
            if (! TextUtils.isEmpty(this.qName) && ! TextUtils.isEmpty(this.value))
            configMap.put(this.qName,this.value);
            this.qName = "";
            this.value = "";
        }
    }
}
