/*
 * Fetches bus information from the city's bus information web service over HTTP and turns it into
 * value objects: all lines, stops matching a search, the stops along one line, a line's timetable,
 * and the arrivals at one stop. The XML fetchers share one pattern. Each opens an EUC-KR reader on
 * an endpoint, parses it with DOM, selects result elements by XPath, copies known attributes into
 * locals and builds one object per element. Each logs and rethrows any failure and closes the
 * reader in finally. setBusLocAndUpDownForRoutes instead scrapes an HTML page with Jsoup and
 * edits, in place, the RouteVo list that getRouteList returns, so it is called after that list
 * exists.
 */
package com.rallevio.yangsan.bus.helper;

import android.graphics.Color;
import android.util.Log;

import com.rallevio.yangsan.bus.vo.ArrivalVo;
import com.rallevio.yangsan.bus.vo.BusVo;
import com.rallevio.yangsan.bus.vo.BusstopVo;
import com.rallevio.yangsan.bus.vo.RouteScheduleVo;
import com.rallevio.yangsan.bus.vo.RouteVo;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Has only static methods with no shared fields. Every call opens its own connection and parser,
 * so calls are independent of each other, and each one blocks the calling thread on network I/O.
 */
public class BimsHelper {
    /**
     * Requests every line (keyword ALL) and returns one BusVo per result1 element, in document
     * order. The description is the start and end names joined by " ~ ". A missing attribute is
     * concatenated as the text "null", so sName "A" with no eName gives "A ~ null".
     */
    static public ArrayList<BusVo> getBusList() throws Exception {
        ArrayList<BusVo> busList = new ArrayList<BusVo>();
        InputStreamReader xmlReader = null;
        try {
            URL url = new URL("http://bus.yangsan.go.kr/yangsan_2016/bus_map/ajax/line_list.php?schType=line&keyword1=ALL");
            // The stream is wrapped in a reader, so the parser receives characters rather than
            // bytes. Decoding is therefore fixed to EUC-KR, and any encoding named in the XML
            // declaration is not used.
            xmlReader = new InputStreamReader(url.openStream(), "EUC-KR");

            Document dc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(xmlReader));

            XPath xPath = XPathFactory.newInstance().newXPath();
            // "//result1" matches result1 elements at any depth, and the NodeList keeps document
            // order.
            NodeList rootList = (NodeList) xPath.compile("//result1").evaluate(dc, XPathConstants.NODESET);

            for(int i=0;i<rootList.getLength();i++){
                Node child = rootList.item(i);

                String id = null;
                String name = null;
                String sName = null;
                String eName = null;

                // Attributes are matched by exact, case-sensitive name. Unknown names are ignored,
                // and any expected attribute that is absent leaves its local as null.
                for(int a=0;a<child.getAttributes().getLength();a++) {
                    Node attr = child.getAttributes().item(a);
                    if ("id".equals(attr.getNodeName())) id = attr.getTextContent();
                    else if ("name".equals(attr.getNodeName())) name = attr.getTextContent();
                    else if ("sName".equals(attr.getNodeName())) sName = attr.getTextContent();
                    else if ("eName".equals(attr.getNodeName())) eName = attr.getTextContent();
                }

                busList.add(new BusVo(id, name, sName + " ~ " + eName));
            }

        } catch(Exception ex) {
            // Logged at debug level and then rethrown, so the caller still sees the failure; the
            // finally block runs either way.
            Log.d("ERR", Log.getStackTraceString(ex));
            throw ex;
        } finally {
            // Any exception from close is swallowed, so it cannot replace the exception already
            // propagating or discard a list about to be returned.
            try { if(xmlReader != null) xmlReader.close(); } catch(Exception ex) { }
        }

        return busList;
    }

    /**
     * Searches stops by keyword and returns a BusstopVo for each result1 element that has both an
     * id and a name. The one-argument URLEncoder.encode encodes the search text with the
     * platform's default charset, not with the EUC-KR used to read the response.
     */
    public static ArrayList<BusstopVo> getBusstopList(String search) throws Exception {
        ArrayList<BusstopVo> stationList = new ArrayList<>();
        InputStreamReader xmlReader = null;

        try {
            URL url = new URL("http://bus.yangsan.go.kr/yangsan_2016/bus_map/ajax/station_list.php?schType=station&keyword1=" + URLEncoder.encode(search));
            xmlReader = new InputStreamReader(url.openStream(), "EUC-KR");

            Document dc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(xmlReader));
            XPath xPath = XPathFactory.newInstance().newXPath();

            NodeList rootList = (NodeList) xPath.compile("//result1").evaluate(dc, XPathConstants.NODESET);

            for(int i = 0; i < rootList.getLength(); i++){
                Node root = rootList.item(i);

                NamedNodeMap attrs = root.getAttributes();
                String id = null;
                String name = null;
                String xpos = null;
                String ypos = null;
                String nextId = null;

                for(int a = 0; a < attrs.getLength(); a++){
                    // The cast holds because getAttributes on an element returns a map of
                    // attribute nodes.
                    Attr attr = (Attr)attrs.item(a);

                    if("staID".equals(attr.getName())) id = attr.getValue();
                    else if("staNm".equals(attr.getName())) name = attr.getValue();
                    else if("nextSta".equals(attr.getName())) nextId = attr.getValue();
                    else if("GPS_X".equals(attr.getName())) xpos = attr.getValue();
                    else if("GPS_Y".equals(attr.getName())) ypos = attr.getValue();
                }
                // Elements lacking staID or staNm are skipped, while missing GPS_X, GPS_Y or
                // nextSta values pass through as null.
                if(id != null && name != null) {
                    // The stop id is passed for both id parameters of BusstopVo.
                    stationList.add(new BusstopVo(id, name, id, xpos, ypos, nextId));
                }
            }

        } catch(Exception ex) {
            Log.d("ERR", Log.getStackTraceString(ex));
            throw ex;
        } finally {
            try {
                if(xmlReader != null) xmlReader.close();
            } catch(Exception ignored) { }
        }
        return stationList;
    }

    /**
     * Returns the stops of line id from result3 elements, in document order.
     * setBusLocAndUpDownForRoutes relies on this order to split the list into two directions. The
     * id is appended to the URL without encoding.
     */
    public static ArrayList<RouteVo> getRouteList(String id) throws Exception {
        ArrayList<RouteVo> stationList = new ArrayList<>();
        InputStreamReader xmlReader = null;
        try {
            URL url = new URL("http://bus.yangsan.go.kr/yangsan_2016/bus_map/ajax/line_list.php?schType=line_info&keyword1=" + id);
            xmlReader = new InputStreamReader(url.openStream(), "EUC-KR");

            Document dc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(xmlReader));
            XPath xPath = XPathFactory.newInstance().newXPath();
            NodeList rootList = (NodeList) xPath.compile("//result3").evaluate(dc, XPathConstants.NODESET);

            for(int i=0;i<rootList.getLength();i++){
                Node child = rootList.item(i);

                String bId = null;
                String bName = null;
                String sGpsX = null;
                String sGpsY = null;

                for(int a=0;a<child.getAttributes().getLength();a++) {
                    Node attr = child.getAttributes().item(a);
                    if ("bID".equals(attr.getNodeName())) bId = attr.getTextContent();
                    else if ("bName".equals(attr.getNodeName())) bName = attr.getTextContent();
                    else if ("sGpsX".equals(attr.getNodeName())) sGpsX = attr.getTextContent();
                    else if ("sGpsY".equals(attr.getNodeName())) sGpsY = attr.getTextContent();
                }

                // Every stop starts in opaque light grey with no bus number, and bId
                // is used for both id fields. setBusLocAndUpDownForRoutes later overwrites the
                // colour.
                stationList.add(new RouteVo(bId, bName, bId, sGpsX, sGpsY, null, Color.LTGRAY));
            }

        } catch(Exception ex) {
            Log.d("ERR", Log.getStackTraceString(ex));
            throw ex;
        } finally {
            try {
                if(xmlReader != null) xmlReader.close();
            } catch(Exception ignored) { }
        }
        return stationList;
    }

    /**
     * Scrapes the mobile page for lineId and updates each RouteVo in routes in place: busNumber
     * where a bus is at that stop, and isGoUp and color by direction. Exceptions are logged and
     * swallowed, not rethrown. If the fetch or parse fails, the routes keep whatever values they
     * already had, such as the grey from getRouteList.
     */
    public static void setBusLocAndUpDownForRoutes(String lineId, ArrayList<RouteVo> routes) {
        try {
            String u = "http://bus.yangsan.go.kr/yangsan_2016/yangsan_mobile/busline/bus_search_result2.php?line_id=" + lineId;
            URL url = new URL(u);
            // 추출한 버스번호를 ID에 대입
            HashMap<String, String> buses = new HashMap<String, String>();
            // Fetches and parses the page with a 10000 ms timeout. A slower response throws and
            // ends in the catch below.
            org.jsoup.nodes.Document doc = Jsoup.parse(url, 10000);
            Elements eles = doc.select("div.businfolist2");
            for(int i=0; i<eles.size(); i++) {
                Element a = eles.get(i).selectFirst("a");
                if(a != null) {
                    String href = a.attr("href");
                    // Keeps every digit of the link target, concatenated. A target of "f(12, 345)"
                    // gives "12345". This value is later compared with each stop's busstopId.
                    String carId = href.replaceAll("[^0-9]", "");
                    String busNo = a.text();
                    // Keeps only the text before the first colon, trimmed, so "7 : x" becomes "7".
                    // A colon at position 0 fails the > 0 test and leaves the text whole.
                    if(busNo.indexOf(":") > 0) busNo = busNo.substring(0, busNo.indexOf(":")).trim();
                    Log.d("BUS", carId + " : " + busNo);
                    // When several entries share a key, the first one in page order is kept.
                    if(!buses.containsKey(carId)) buses.put(carId, busNo);
                }
            }
            // 현재 정류장 ID 를 읽어옴
            String currStopId = "";
            Element tblDiv = doc.selectFirst("div#tblLocationD");
            if(tblDiv != null) {
                Element a = tblDiv.selectFirst("a");
                if(a != null) {
                    currStopId = a.text();
                }
            }
            // Works as a one-way switch: once it turns false at the first matching stop, it stays
            // false for every later stop in the list.
            Boolean isGoUp = true;
            for(RouteVo rv : routes) {
                if(buses.containsKey(rv.busstopId)) {
                    rv.busNumber = buses.get(rv.busstopId);
                }
                // The test requires "[" + id + "]" to appear after position 0. For stops A, B, C,
                // D and link text "x[C]", A and B stay up while C and D turn down.
                if(currStopId.indexOf("[" + rv.busstopId + "]") > 0) isGoUp = false;
                rv.isGoUp = isGoUp;
                // The up direction is coloured teal (#30b5c8) and the down direction amber
                // (#ffbf00).
                if(isGoUp) rv.color = Color.parseColor("#30b5c8");
                else rv.color = Color.parseColor("#ffbf00");
            }

        } catch(Exception ex) {
            Log.e("ERR", Log.getStackTraceString(ex));
        }
    }

    /**
     * Errors are logged and rethrown, as in the other fetchers.
     */
    public static ArrayList<RouteScheduleVo> getRouteSchedueList(String id) throws Exception {
        // Reads result2 elements: the first supplies up to six column titles, and each later
        // element supplies one cell per column. The output is a flat list, with a title entry
        // before each non-empty column followed by rows of four cells.
        ArrayList<RouteScheduleVo> scheduleList = new ArrayList<RouteScheduleVo>();
        InputStreamReader xmlReader = null;
        try {
            ArrayList<String> titleList = new ArrayList<String>();
            ArrayList<String> dir1Time1List = new ArrayList<String>();
            ArrayList<String> dir2Time1List = new ArrayList<String>();
            ArrayList<String> dir1Time2List = new ArrayList<String>();
            ArrayList<String> dir2Time2List = new ArrayList<String>();
            ArrayList<String> dir1Time3List = new ArrayList<String>();
            ArrayList<String> dir2Time3List = new ArrayList<String>();
            // Kept in the same order as the six titles added below, so index idx in titleList
            // pairs with timeList[idx] in the loop at the end.
            ArrayList<String>[] timeList = new ArrayList[] { dir1Time1List, dir2Time1List, dir1Time2List, dir2Time2List, dir1Time3List, dir2Time3List };

            URL url = new URL("http://bus.yangsan.go.kr/yangsan_2016/bus_map/ajax/line_schedule.php?schType=line_sch&keyword1=" + id);
            xmlReader = new InputStreamReader(url.openStream(), "EUC-KR");

            Document dc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(xmlReader));
            XPath xPath = XPathFactory.newInstance().newXPath();
            NodeList rootList = (NodeList) xPath.compile("//result2").evaluate(dc, XPathConstants.NODESET);

            for(int i=0;i<rootList.getLength();i++){
                Node child = rootList.item(i);

                String dir1Time1 = null;
                String dir2Time1 = null;
                String dir1Note1 = null;
                String dir2Note1 = null;
                String dir1Day1 = null;
                String dir2Day1 = null;
                String dir1Time2 = null;
                String dir2Time2 = null;
                String dir1Note2 = null;
                String dir2Note2 = null;
                String dir1Day2 = null;
                String dir2Day2 = null;
                String dir1Time3 = null;
                String dir2Time3 = null;
                String dir1Note3 = null;
                String dir2Note3 = null;
                String dir1Day3 = null;
                String dir2Day3 = null;

                for(int a=0;a<child.getAttributes().getLength();a++) {
                    Node attr = child.getAttributes().item(a);
                    if ("ST_DATA0_0".equals(attr.getNodeName())) dir1Time1 = attr.getTextContent();
                    else if ("ST_DATA0A_0".equals(attr.getNodeName())) dir1Note1 = attr.getTextContent();
                    else if ("ST_DATA0_0_YOIL".equals(attr.getNodeName())) dir1Day1 = attr.getTextContent();

                    else if ("ST_DATA1_0".equals(attr.getNodeName())) dir2Time1 = attr.getTextContent();
                    else if ("ST_DATA1A_0".equals(attr.getNodeName())) dir2Note1 = attr.getTextContent();
                    else if ("ST_DATA1_0_YOIL".equals(attr.getNodeName())) dir2Day1 = attr.getTextContent();

                    else if ("ST_DATA0_1".equals(attr.getNodeName())) dir1Time2 = attr.getTextContent();
                    else if ("ST_DATA0A_1".equals(attr.getNodeName())) dir1Note2 = attr.getTextContent();
                    else if ("ST_DATA0_1_YOIL".equals(attr.getNodeName())) dir1Day2 = attr.getTextContent();

                    else if ("ST_DATA1_1".equals(attr.getNodeName())) dir2Time2 = attr.getTextContent();
                    else if ("ST_DATA1A_1".equals(attr.getNodeName())) dir2Note2 = attr.getTextContent();
                    else if ("ST_DATA1_1_YOIL".equals(attr.getNodeName())) dir2Day2 = attr.getTextContent();

                    else if ("ST_DATA0_2".equals(attr.getNodeName())) dir1Time3 = attr.getTextContent();
                    else if ("ST_DATA0A_2".equals(attr.getNodeName())) dir1Note3 = attr.getTextContent();
                    else if ("ST_DATA0_2_YOIL".equals(attr.getNodeName())) dir1Day3 = attr.getTextContent();

                    else if ("ST_DATA1_2".equals(attr.getNodeName())) dir2Time3 = attr.getTextContent();
                    else if ("ST_DATA1A_2".equals(attr.getNodeName())) dir2Note3 = attr.getTextContent();
                    else if ("ST_DATA1_2_YOIL".equals(attr.getNodeName())) dir2Day3 = attr.getTextContent();
                }

                // Every call here adds exactly six entries, null wherever the time or the day
                // attribute is missing, so that title positions stay aligned with timeList. The
                // title is the time attribute, a space, then the day attribute.
                if(i == 0) {    // 요일별 구분
                    if(dir1Time1 != null && dir1Day1 != null) titleList.add(dir1Time1 + " " + dir1Day1);
                    else titleList.add(null);
                    if(dir2Time1 != null && dir2Day1 != null) titleList.add(dir2Time1 + " " + dir2Day1);
                    else titleList.add(null);
                    if(dir1Time2 != null && dir1Day2 != null) titleList.add(dir1Time2 + " " + dir1Day2);
                    else titleList.add(null);
                    if(dir2Time2 != null && dir2Day2 != null) titleList.add(dir2Time2 + " " + dir2Day2);
                    else titleList.add(null);
                    if(dir1Time3 != null && dir1Day3 != null) titleList.add(dir1Time3 + " " + dir1Day3);
                    else titleList.add(null);
                    if(dir2Time3 != null && dir2Day3 != null) titleList.add(dir2Time3 + " " + dir2Day3);
                    else titleList.add(null);

                } else {
                    // A cell is the time and note joined by a newline, or whichever one is
                    // non-empty. If both are empty or missing, nothing is added, so a column list
                    // can be shorter than the number of rows read.
                    if(dir1Time1 != null && dir1Time1.length() > 0 && dir1Note1 != null && dir1Note1.length() > 0) dir1Time1List.add(dir1Time1 + "\n" + dir1Note1);
                    else if(dir1Time1 != null && dir1Time1.length() > 0) dir1Time1List.add(dir1Time1);
                    else if(dir1Note1 != null && dir1Note1.length() > 0) dir1Time1List.add(dir1Note1);

                    if(dir2Time1 != null && dir2Time1.length() > 0 && dir2Note1 != null && dir2Note1.length() > 0) dir2Time1List.add(dir2Time1 + "\n" + dir2Note1);
                    else if(dir2Time1 != null && dir2Time1.length() > 0) dir2Time1List.add(dir2Time1);
                    else if(dir2Note1 != null && dir2Note1.length() > 0) dir2Time1List.add(dir2Note1);

                    if(dir1Time2 != null && dir1Time2.length() > 0 && dir1Note2 != null && dir1Note2.length() > 0) dir1Time2List.add(dir1Time2 + "\n" + dir1Note2);
                    else if(dir1Time2 != null && dir1Time2.length() > 0) dir1Time2List.add(dir1Time2);
                    else if(dir1Note2 != null && dir1Note2.length() > 0) dir1Time2List.add(dir1Note2);

                    if(dir2Time2 != null && dir2Time2.length() > 0 && dir2Note2 != null && dir2Note2.length() > 0) dir2Time2List.add(dir2Time2 + "\n" + dir2Note2);
                    else if(dir2Time2 != null && dir2Time2.length() > 0) dir2Time2List.add(dir2Time2);
                    else if(dir2Note2 != null && dir2Note2.length() > 0) dir2Time2List.add(dir2Note2);

                    if(dir1Time3 != null && dir1Time3.length() > 0 && dir1Note3 != null && dir1Note3.length() > 0) dir1Time3List.add(dir1Time3 + "\n" + dir1Note3);
                    else if(dir1Time3 != null && dir1Time3.length() > 0) dir1Time3List.add(dir1Time3);
                    else if(dir1Note3 != null && dir1Note3.length() > 0) dir1Time3List.add(dir1Note3);

                    if(dir2Time3 != null && dir2Time3.length() > 0 && dir2Note3 != null && dir2Note3.length() > 0) dir2Time3List.add(dir2Time3 + "\n" + dir2Note3);
                    else if(dir2Time3 != null && dir2Time3.length() > 0) dir2Time3List.add(dir2Time3);
                    else if(dir2Note3 != null && dir2Note3.length() > 0) dir2Time3List.add(dir2Note3);
                }
            }

            // Columns with a null title or no cells produce nothing. If rootList is empty,
            // titleList is empty too, and the result is an empty list.
            for(int idx = 0; idx < titleList.size(); idx++) {
                String title = titleList.get(idx);
                ArrayList<String> arr = timeList[idx];
                if(title == null || arr.size() == 0) continue;
                scheduleList.add(new RouteScheduleVo(title));
                // Groups a column into rows of four. With 10 cells, ceil(10 / 4.0) gives 3 rows,
                // and the last row holds cells 8 and 9 with col2 and col3 null.
                for(int i = 0; i < Math.ceil(arr.size() / 4.0); i++) {
                    String col0 = arr.size() > i * 4 ? arr.get(i * 4) : null;
                    String col1 = arr.size() > i * 4 + 1 ? arr.get(i * 4 + 1) : null;
                    String col2 = arr.size() > i * 4 + 2 ? arr.get(i * 4 + 2) : null;
                    String col3 = arr.size() > i * 4 + 3 ? arr.get(i * 4 + 3) : null;

                    scheduleList.add(new RouteScheduleVo(col0, col1, col2, col3));
                }
            }

        } catch(Exception ex) {
            Log.d("ERR", Log.getStackTraceString(ex));
            throw ex;
        } finally {
            try { if(xmlReader != null) xmlReader.close(); } catch(Exception ex) { }
        }

        return scheduleList;
    }

    /**
     * Returns one ArrivalVo per result2 element for the stop id, in document order, with any
     * missing attribute passed as null.
     */
    public static ArrayList<ArrivalVo> getArrivalList(String id) throws Exception {
        ArrayList<ArrivalVo> arrivalList = new ArrayList<ArrivalVo>();
        InputStreamReader xmlReader = null;
        try {
            URL url = new URL("http://bus.yangsan.go.kr/yangsan_2016/bus_map/ajax/station_list.php?schType=arrive_info&keyword1=" + id);
            xmlReader = new InputStreamReader(url.openStream(), "EUC-KR");

            Document dc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(xmlReader));
            XPath xPath = XPathFactory.newInstance().newXPath();
            NodeList rootList = (NodeList) xPath.compile("//result2").evaluate(dc, XPathConstants.NODESET);

            for(int i=0;i<rootList.getLength();i++){
                Node child = rootList.item(i);

                String sLineNM = null;
                String busId = null;
                String time = null;
                String nameK = null;
                String startTime = null;
                String dirName = null;

                for(int a=0;a<child.getAttributes().getLength();a++) {
                    Node attr = child.getAttributes().item(a);
                    if ("sLineNM".equals(attr.getNodeName())) sLineNM = attr.getTextContent();
                    else if ("busline_num".equals(attr.getNodeName())) busId = attr.getTextContent();
                    else if ("time".equals(attr.getNodeName())) time = attr.getTextContent();
                    else if ("name_k".equals(attr.getNodeName())) nameK = attr.getTextContent();
                    else if ("START_TIME".equals(attr.getNodeName())) startTime = attr.getTextContent();
                    else if ("dir_name".equals(attr.getNodeName())) dirName = attr.getTextContent();
                }

                // When time is exactly "999", both time and nameK are cleared, so that ArrivalVo
                // carries neither value; other fields are kept.
                if("999".equals(time)) {
                    time = null;
                    nameK = null;
                }
                arrivalList.add(new ArrivalVo(busId, sLineNM, dirName, time, nameK, startTime));
            }

        } catch(Exception ex) {
            Log.d("ERR", Log.getStackTraceString(ex));
            throw ex;
        } finally {
            try {
                if(xmlReader != null) xmlReader.close();
            } catch(Exception ignored){ }
        }
        return arrivalList;
    }

}
