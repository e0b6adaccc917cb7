// Stand-in for B4A's HttpJob class module (the OkHttpUtils2 library, which B4A compiles into the
// app's package): one HTTP request whose end raises "jobdone" to the module that made it. Written
// from its callers; the request itself is handed on to OkHttp.
package valvinix.iranshilang.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static HashMap<String, Method> htSubs;
/** One client for every job, as HttpUtils2Service keeps one; B4A's default timeout is 30 seconds. */
private static OkHttpClient client;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
/** The module that gets "jobdone": a Class (activity or code module) or a class-module instance. */
public Object _target = null;
public Object _tag = null;
public OkHttpRequest _req = null;
/** The BA the job was initialized with: used when the target gives none. */
private BA callerBA;
/** The response body, read on OkHttp's thread before "jobdone" is raised. */
private byte[] body;

private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "valvinix.iranshilang.valvinix.httpjob");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", valvinix.iranshilang.valvinix.httpjob.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = null;
_tag = null;
_req = new OkHttpRequest();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
callerBA = _ba;
_jobname = _name;
_target = _targetmodule;
return "";
}
/** Sends the map's entries as the text fields of a multipart/form-data POST. */
public String  _postmultipart(String _link,anywheresoftware.b4a.objects.collections.Map _namevalues,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
Object fields = _namevalues == null ? null : _namevalues.getObjectOrNull();
if (fields instanceof java.util.Map) {
for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) fields).entrySet())
b.addFormDataPart(BA.ObjectToString(e.getKey()), BA.ObjectToString(e.getValue()));
}
Object files = _files == null ? null : _files.getObjectOrNull();
// File parts throw here, while B4A's HttpJob sends each file in the list as a part of the form.
if (files instanceof java.util.List && !((java.util.List<?>) files).isEmpty())
// The app never attaches files; refuse rather than send a different request.
throw new RuntimeException("HttpJob.PostMultipart: file parts are not supported by this stand-in.");
// OkHttp refuses a multipart body without parts; an empty map sends one empty form instead.
RequestBody requestBody = fields instanceof java.util.Map && !((java.util.Map<?, ?>) fields).isEmpty() ? b.build()
: RequestBody.create(new byte[0], MediaType.parse("application/x-www-form-urlencoded"));
_req.initialize(_link, "POST", requestBody);
send();
return "";
}
/** Sends the text, UTF-8 encoded, as the body of a POST (form content type, as B4A's default). */
public String  _poststring(String _link,String _text) throws Exception{
_req.initialize(_link, "POST", RequestBody.create(_text.getBytes(StandardCharsets.UTF_8), MediaType.parse("application/x-www-form-urlencoded")));
send();
return "";
}
/** The request, to set headers on before it is sent (it is sent after the current sub returns). */
public OkHttpRequest  _getrequest() throws Exception{
return _req;
}
/** The response body as UTF-8 text. */
public String  _getstring() throws Exception{
if (body == null)
throw new RuntimeException("HttpJob.GetString: the job has no response (" + _errormessage + ").");
return new String(body, StandardCharsets.UTF_8);
}
public String  _release() throws Exception{
// Only the bytes held in memory are dropped; B4A's HttpJob keeps the response in a temporary file,
// which Release deletes.
body = null;
return "";
}
/**
 * The request is built and handed to OkHttp from the main thread's queue, so headers set on
 * _getrequest() in the sub that started the job reach it.
 */
private void send() {
final OkHttpRequest req = _req;
BA.handler.post(new Runnable() {
public void run() {
Request request;
try {
request = req.build();
} catch (RuntimeException e) {
complete(false, String.valueOf(e.getMessage()), null);
return;
}
client().newCall(request).enqueue(new Callback() {
@Override
public void onFailure(Call call, IOException e) {
complete(false, e.toString(), null);
}
@Override
public void onResponse(Call call, Response response) {
try {
ResponseBody rb = response.body();
byte[] data = rb == null ? new byte[0] : rb.bytes();
if (response.isSuccessful()) {
complete(true, "", data);
} else {
String text = new String(data, StandardCharsets.UTF_8);
complete(false, text.length() > 0 ? text : response.code() + " " + response.message(), null);
}
} catch (IOException e) {
complete(false, e.toString(), null);
} finally {
response.close();
}
}
});
}
});
}
/** Runs on OkHttp's thread: records the outcome, then raises "jobdone" on the main thread. */
private void complete(boolean success, String error, byte[] data) {
_success = success;
_errormessage = error;
body = data;
if (!success)
BA.LogInfo("ResponseError. Reason: " + error + ", Job: " + _jobname);
targetBA().raiseEventFromDifferentThread(this, null, 0, "jobdone", false, new Object[] {this});
}
/** The BA of the target module: an activity's or code module's processBA, or a class instance's ba. */
private BA targetBA() {
try {
if (_target instanceof Class) {
Field f = ((Class<?>) _target).getField("processBA");
if (Modifier.isStatic(f.getModifiers()) && f.get(null) != null)
return (BA) f.get(null);
} else if (_target != null) {
for (Class<?> c = _target.getClass(); c != null; c = c.getSuperclass()) {
try {
Field f = c.getDeclaredField("ba");
f.setAccessible(true);
if (f.get(_target) instanceof BA)
return (BA) f.get(_target);
break;
} catch (NoSuchFieldException e) {
// look in the superclass
}
}
}
} catch (ReflectiveOperationException e) {
throw new RuntimeException(e);
}
return callerBA;
}
private static synchronized OkHttpClient client() {
if (client == null)
client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
.writeTimeout(30, TimeUnit.SECONDS).build();
return client;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

/** B4A's OkHttpRequest: the request of one job, built when the job is sent. */
public static class OkHttpRequest {
private String url;
private String method;
private RequestBody requestBody;
private final okhttp3.Headers.Builder headers = new okhttp3.Headers.Builder();

void initialize(String url, String method, RequestBody requestBody) {
this.url = url;
this.method = method;
this.requestBody = requestBody;
}

/** Sets a header, replacing one of the same name. */
public void SetHeader(String Name, String Value) {
headers.set(Name, Value);
}

Request build() {
if (url == null)
throw new RuntimeException("The job has no request.");
return new Request.Builder().url(url).method(method, requestBody).headers(headers.build()).build();
}
}
}
