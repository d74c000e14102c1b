/*
 * Converts between JSON text, org.json objects, Gson-mapped types and files through static
 * helpers; the private constructor keeps the class from being instantiated. The org.json helpers
 * wrap a string list under an "answers" object keyed by index, build a fixed nested object, write
 * an object's text to a file and read the "answer" field from each array element. The Gson helpers
 * serialize any object and parse a string into a class, a generic Type, a one-element list, or an
 * ArrayList whose elements are parsed one by one. Each Gson call creates its own Gson, so no
 * parser state is shared.
 */
package lxkj.com.o2o.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json处理工具类
 */
public class JSONUtils {
    private JSONUtils(){
    }

    // <=================================JSONObject相关=================================>
    /**
     * List<String>转为JSONObject
     * @param list String形式List
     * @return JSONObject
     */
    public static JSONObject stringListToJSONObject(List<String> list) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectTem = new JSONObject();
        // Keys are the list indices as strings: ["a","b"] gives {"answers":{"0":"a","1":"b"}}, and
        // an empty list gives {"answers":{}}.
        for(int i = 0; i < list.size(); i++){
            jsonObjectTem.put(String.valueOf(i),list.get(i));
        }
        jsonObject.put("answers",jsonObjectTem);
        return jsonObject;
    }

    /**
     * 生成固定结构的示例json对象（未使用传入的map）
     * @param map 原始数据
     * @return json对象
     */
    public static JSONObject mapToJSONObject(Map<String, Object> map) throws JSONException {
        // Builds the same three-level object on every call:
        // {"1":1,"2":{"2.1":1,"2.2":2,"2.3":{"2.3.1":1,"2.3.2":2}}}.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectChild;
        jsonObject.put("1",1);
        jsonObjectChild = new JSONObject();
        jsonObjectChild.put( "2.1",1);
        jsonObjectChild.put("2.2",2);
        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("2.3.1",1);
        jsonObject2.put("2.3.2",2);
        jsonObjectChild.put("2.3",jsonObject2);
        jsonObject.put("2",jsonObjectChild);
        return jsonObject;
    }

    /**
     * 将json对象保存为json文件
     * 若要转为字符串，使用jsonObject.toString()即可得到字符串
     * @param file  生成json文件路径
     */
    public static void jsonObjectToJsonFile(JSONObject jsonObject, File file) throws IOException {
        if(!file.exists()){
            file.createNewFile();
        }
        // The writer is not in append mode, so an existing file's contents are replaced by the
        // compact JSON text; a missing parent directory makes createNewFile throw IOException.
        FileWriter fileWriter = new FileWriter(file);
        fileWriter.write(jsonObject.toString());
        fileWriter.close();
    }

    /**
     *  测试将json字符串转为ArrayList<String>
     * @param str 原始字符串
     * @return Arraylist
     */
    public static ArrayList<String> getArrayListFromJSONWithJSONObject(String str) throws JSONException {
        ArrayList<String> arrayList = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(str);
        JSONObject jsonObject;
        // Every element must be an object with an "answer" key, e.g.
        // [{"answer":"x"},{"answer":"y"}] yields ["x","y"]; a non-object element or a missing key
        // makes getJSONObject or getString throw JSONException.
        for(int i = 0; i < jsonArray.length(); i++){
            jsonObject = jsonArray.getJSONObject(i);
            arrayList.add(jsonObject.getString("answer"));
        }
        return arrayList;
    }

    // <=================================Gson相关=================================>
    /**
     * 获取传入的转成json字符串
     * @param object 对象
     * @return json字符串
     */
    public static String parseJSON(Object object){
        Gson gson = new Gson();
        // With Gson's default settings, fields holding null are left out of the output.
        return gson.toJson(object);
    }

    /**
     * 获取传入字符串对应的类型对象
     * @param strJSON json字符串
     * @param clas  类型
     * @return 类型对象
     */
    public static <T> T parseJSON(String strJSON,Class<T> clas){
        Gson gson = new Gson();
        // Gson returns null for null or empty input and throws JsonSyntaxException on malformed
        // text.
        return gson.fromJson(strJSON,clas);
    }

    /**
     * 获取传入字符串对应的数组类型对象
     * @param json  转换前json字符串
     * @param type  转为的类型
     * @param <T>   转换后数组类型泛型
     * @return  转换后数组对象
     */
    public static <T> T parseJSON(String json, Type type) {
        // Pass a TypeToken's getType() for generic targets such as a List of some class, since a
        // Class alone loses the element type.
        return new Gson().fromJson(json, type);
    }

    /**
     * json字符串转为只含一个元素的定长List
     * @param json  转换前json字符串
     * @param clas  转为的类型
     * @param <T>   转换后数组类型泛型
     * @return  转换后数组对象
     */
    public static <T> List<T> jsonToList(String json, Class<? extends T> clas){
        Gson gson =  new Gson();
        // The whole string is parsed as one object of clas, so it must be a single JSON object,
        // not an array.
        T element = gson.fromJson(json,clas);
        // Arrays.asList gives a fixed-size list, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(element);
    }

    /**
     * json字符串转为ArrayList数组列表
     * @param json  转换前json字符串
     * @param clas  转为的类型
     * @param <T>   转换后数组类型泛型
     * @return  转换后数组对象
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clas){
        // 先解析为JsonObject列表，再逐个解析成目标类型
        Type type = new TypeToken<ArrayList<JsonObject>>(){}.getType();
        // Parsing to JsonObject first keeps clas in play, since a TypeToken built from the generic
        // T would lose it to erasure. The input must be a JSON array of objects; a null or empty
        // string makes fromJson return null and the loop throw NullPointerException.
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json,type);
        ArrayList<T> elements = new ArrayList<>();
        for(JsonObject jsonObject : jsonObjects){
            elements.add( new Gson().fromJson(jsonObject,clas));
        }
        return elements;
    }
}
