/*
 * Lists the photos recorded in work-order XML files under two directories that are still waiting
 * to be uploaded by the logged-in user, and lets the user upload all photos of one bill again.
 * getXml parses every XML file at startup and builds one row map per pending photo (thumbnail,
 * metadata, size) in listMap, which the inner adapter renders. A row's upload button asks for
 * confirmation, then starts one UploadPhoto task per photo file of that bill still on disk, and
 * each task posts multipart data through postHttpClient. The shared counters uploadCount and
 * photoSize and the uploadInfo buffer let the last task to finish dismiss the progress dialog and
 * report the outcome, while successful tasks delete their photo file and, through deleteXml, the
 * bill's XML once no photo files remain.
 */
package com.dradatro.business.bill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ListActivity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.util.BitmapUtil;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

@SuppressLint("NewApi")
public class LoadphotoActivity extends ListActivity {
	/**
	 * Context from Session, used to read string resources in initvalue.
	 */
	Context cx;
	/**
	 * Row being built in getXml; a new map is created for each photo element, so rows added to
	 * listMap are never shared.
	 */
	private Map<String, Object> map;
	/**
	 * Loop index for launching upload tasks, kept as a field and reset to 0 before each batch.
	 */
	private int i;
	/**
	 * Static count of upload tasks of the current batch not yet finished; set to the batch size
	 * and decremented once in each task's onPostExecute.
	 */
	private static int uploadCount = 0;
	
	/**
	 * Type code that formateType turns into the jump-fiber photo label.
	 */
	public static final String JUMP_PIC="JUMP_PIC"; // 跳纤照片
	/**
	 * Collects a failure marker for each failed task that was not the last to finish; cleared
	 * before each batch and checked by the last successful task.
	 */
	private static StringBuffer uploadInfo = new StringBuffer();
	private ListView listView;
	private Button button;
	/**
	 * Both this directory and BOOKS_PATH2 are scanned for XML files named after bill ids.
	 */
	private static final String BOOKS_PATH1 = Environment
			.getExternalStorageDirectory()
			+ "/dradatro/attachment/xml_flow/jump";
	private static final String BOOKS_PATH2 = Environment
			.getExternalStorageDirectory()
			+ "/dradatro/attachment/xml_flow/completed";
	/**
	 * Photo file names read from the XML files are resolved against this directory.
	 */
	private static final String PHOTOS_PATH = Environment
	.getExternalStorageDirectory()
	+ "/dradatro/attachment/photo_flow/";
	/**
	 * Directory listings gathered in getXml, one array per existing directory.
	 */
	private List<File[]> listFile;
	/**
	 * Default display, used to size the enlarged photo dialog.
	 */
	private Display d;
	private WindowManager m;
	private String userName;
	FileUtils fileUtils;
	/**
	 * upLoadAdd is the POST target for every photo upload, set in initvalue.
	 */
	String upLoadAdd, heightSizeRate, widthSizeRate;
	/**
	 * Number of photos in the current batch; each successful task copies it into its own counter
	 * m.
	 */
	private int photoSize;
	String actionType;
	String operateMachineIp;
	String dealInfo;
	/**
	 * Set by each task's doInBackground to the photo file it is about to send.
	 */
	File tempFile;
	/**
	 * Relative path resolved by FileUtils.getFilePath in getDirPath.
	 */
	String path = "dradatro" + File.separator + "attachment";
	/**
	 * Rows shown by the list; the same list instance is handed to the adapter and later scanned by
	 * upload tasks to find the finished photo.
	 */
	List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> getXml = new ArrayList<Map<String, Object>>();
    /**
     * Progress dialog shown while a batch uploads and dismissed by the last task to finish.
     */
    LoadingDialog proDialog = null;
    /**
     * groupId per bill id, filled in getXml and sent by postHttpClient; a later photo of the same
     * bill overwrites the earlier value.
     */
    Map<String, String> billId2GroupId = new HashMap<String, String>();

	/**
	 * initvalue must run before getXml, because getXml needs listFile and userName and the adapter
	 * is set on the listView that initvalue fetches.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loadphoto);
		proDialog= new LoadingDialog(this);
		
		initvalue();
		// d must be set here because the row image click handler reads its size.
		m = getWindowManager();
		d = m.getDefaultDisplay();
		// The key array and view id array are parallel: the value under key k is bound to the view
		// with id k, e.g. "billid" to R.id.Load_billid.
		MySimpleAdapter adapter = new MySimpleAdapter(this, getXml(),
				R.layout.loadphoto_list,new String[] { "image", "username", "phone",
						"imagename", "address", "billid", "uploader", "remark",
						"type", "time" ,"imagesize"},new int[] { R.id.Load_image, R.id.Load_username, R.id.Load_phone,
						R.id.Load_imagename, R.id.Load_address, R.id.Load_billid,
						R.id.Load_uploader, R.id.Load_remark, R.id.Load_type,
						R.id.Load_time ,R.id.Load_imagesize});
		listView.setAdapter(adapter);
		
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initvalue() {
		listView = this.getListView();
		// Session.currUserVO must already be set; only photos whose uploader equals this login
		// name are listed.
		userName = Session.currUserVO.loginName;
		button=(Button) findViewById(R.id.loadphoto_back);
		listFile = new ArrayList<File[]>();
		fileUtils = new FileUtils();
		cx=Session.getSession();		
		upLoadAdd = cx.getResources().getString(R.string.uploadUriPhoto);
		// When the service URL contains a specific host marker, the upload address comes from the
		// shared preference "cameraUploadUrl", with a built-in default, instead of the resource
		// value.
		if ( null != GlobalInfo.getServiceURL() && GlobalInfo.getServiceURL().indexOf("113.43:9080")>-1 ) {
	   		upLoadAdd = GlobalInfo.getStringSharedPre("cameraUploadUrl", "http://203.0.113.43:9080/ida40/attach/camera.jhtml");
	   	}
		heightSizeRate = cx.getResources().getString(R.string.heightSizeRate);
		widthSizeRate = cx.getResources().getString(R.string.widthSizeRate);
		System.out.println(upLoadAdd);

	}

	/**
	 * Parses each XML file in both directories and adds a row for a photo only when its
	 * upLoadResult text is "false", its file exists in PHOTOS_PATH and its uploader equals the
	 * login name. As side effects, non-XML files in those directories are deleted, and so is an
	 * XML file containing a photo element with no children. If no row is found, a warning is shown
	 * whose button closes the activity.
	 */
	private List<Map<String, Object>> getXml() {
		try {
			File filePath1 = new File(BOOKS_PATH1);
			File filePath2 = new File(BOOKS_PATH2);
			if (filePath1.exists()) {
				File[] files1 = filePath1.listFiles();
				listFile.add(files1);
			}
			if (filePath2.exists()) {
				File[] files2 = filePath2.listFiles();
				listFile.add(files2);
			}
			if (!listFile.isEmpty()) {
				for (int m = 0; m < listFile.size(); m++) {
					File[] files = listFile.get(m);
					for (int i = 0; i < files.length; i++) {
						File file1 = files[i];
						String fileName = file1.getName();
						if (fileName.endsWith(".xml")) {
							DocumentBuilderFactory dbf = DocumentBuilderFactory
									.newInstance();
							try {
								// Disallowing DOCTYPE makes parse reject any document with a DTD,
								// and such a file is skipped at the continue below; if the feature
								// cannot be set, the error is printed and parsing goes on without
								// it.
								dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
							} catch (ParserConfigurationException e1) {
								e1.printStackTrace();
							}
							DocumentBuilder db = null;
							try {
								db = dbf.newDocumentBuilder();
							} catch (ParserConfigurationException e1) {
								e1.printStackTrace();
							}
							Document document;
							try {
								// A file that fails to parse is skipped and the scan moves on to
								// the next file.
								document = db.parse(file1);
							} catch (Exception e1) {
								e1.printStackTrace();
								continue;
							}	
						Element root = document.getDocumentElement();
						NodeList photos = root.getElementsByTagName("photo");	
						if (photos != null && photos.getLength() > 0) {
						for (int j = 0; j < photos.getLength(); j++) {
							map = new HashMap<String, Object>();
							Element photo = (Element) photos.item(j);
								
								// A photo element with at least one child is read; otherwise the
								// whole XML file is deleted in the else branch.
								if (photo.getFirstChild() != null) {
								Node filename = photo
										.getElementsByTagName("fileName")
										.item(0);
								Node uploader = photo
										.getElementsByTagName("uploader")
										.item(0);
								Node uploadResult = photo
										.getElementsByTagName("upLoadResult")
										.item(0);
							
								// nullNumber yields null when the element is missing or has no
								// child text.
								String uploadresult = nullNumber(uploadResult);
								String upload = nullNumber(uploader);
								String fileName_temp = nullNumber(filename);
								int screenWidth = BitmapUtil.getDisplay(LoadphotoActivity.this).getWidth();
                                int screenHeight = BitmapUtil.getDisplay(LoadphotoActivity.this).getHeight();
								// The thumbnail is decoded scaled to the screen size through
								// BitmapUtil before the listing conditions are checked.
								Bitmap bitmap =BitmapUtil.getBitmapByPath(PHOTOS_PATH + fileName_temp, BitmapUtil.getOptions(PHOTOS_PATH + fileName_temp),screenWidth,screenHeight);
								String temp = PHOTOS_PATH+ fileName_temp;
								File f = new File(temp);

								if (uploadresult.equals("false")&&f.exists()&& upload.equals(userName)) {
									map.put("imagename", nullNumber(filename));
									Element billid = (Element) photo
											.getElementsByTagName("billId")
											.item(0);
									// billId must exist with a text child here, because its first
									// child is read directly.
									map.put("billid", billid.getFirstChild()
											.getNodeValue());
									map.put("uploader", nullNumber(uploader));
									// Worked example: fileName "123_45_6.jpg" has its last '_' at
									// index 6, so time is "123_45"; a name with no '_' leaves n at
									// 0 and gives an empty string.
									map
											.put("time",
													getTime(nullNumber(filename)));
									if (root.getElementsByTagName("remark") != null) {
										Node remark = photo
												.getElementsByTagName("remark")
												.item(0);
										// A null remark is stored as is; getView skips null
										// values, so the TextView keeps its layout text.
										map.put("remark", nullNumber(remark));
									} else {
										map.put("remark", "");
									}
									
									// Stored even when groupId is absent; nullNumber then gives
									// null, and postHttpClient sends an empty groupId for that
									// bill.
									NodeList groupId_node = photo.getElementsByTagName("groupId");
									if ( groupId_node != null) {
									    Node groupId = groupId_node.item(0);
									    billId2GroupId.put(String.valueOf(map.get("billid")), nullNumber(groupId));
									}

									Node type = photo
											.getElementsByTagName("type")
											.item(0);
									String Type = nullNumber(type);
									
									// The stored type is the display label, not the raw code;
									// getPhotoType supplies the raw code for the upload.
									map.put("type", formateType(Type));

									if (root.getElementsByTagName("name") != null) {
										Node username = photo
												.getElementsByTagName("name")
												.item(0);
										map.put("username", nullNumber(username));
									} else {
										map.put("username", "");
									}
									
									if (root.getElementsByTagName("address") != null) {
										Node address = photo
												.getElementsByTagName("address")
												.item(0);
										map.put("address", nullNumber(address));
									} else {
										map.put("address", "");
									}
									
									if (root.getElementsByTagName("phone") != null) {
										Node phone = photo
												.getElementsByTagName("phone")
												.item(0);
										map.put("phone", nullNumber(phone));
									} else {
										map.put("phone", "000000");
									}
									
									
									map.put("image", bitmap);
									// Integer division gives whole kilobytes, e.g. 2560 bytes
									// shows as "2KB".
									map.put("imagesize", f.length()/1024+"KB");
									listMap.add(map);
								}
							} else {
								file1.delete();
							}
							}
						} else {
							// Any directory entry without the .xml suffix is deleted.
							file1.delete();
						}
						}
					}
				}

			}
			if(listMap.size()<=0){
			    DialogUtil.displayWarning(this, "系统消息","当前没有可补传的照片",false,  new OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return listMap;

	}

	/**
	 * Returns the value of the node's first child, or null when the node or its first child is
	 * missing.
	 */
	private String nullNumber(Node nodePhone) {
		return nodePhone == null ? null
				: nodePhone.getFirstChild() == null ? null : nodePhone
						.getFirstChild().getNodeValue();
	}

	/**
	 * Returns the file names from the bill's XML, in either directory, whose photo file still
	 * exists, with no check of uploader or upload result. A bill present in both directories can
	 * yield the same name twice.
	 */
	private List<String> getPhtotName(String billid) {
		File file1 = new File(BOOKS_PATH1 + File.separator + billid + ".xml");
		File file2 = new File(BOOKS_PATH2 + File.separator + billid + ".xml");
		List<String> list = new ArrayList<String>();
		List<File> listfile = new ArrayList<File>();
		if (file1.exists()) {
			listfile.add(file1);
		}
		if (file2.exists()) {
			listfile.add(file2);
		}
		for (int i = 0; i < listfile.size(); i++) {
			File file = listfile.get(i);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
			DocumentBuilder db = null;
			try {
				db = dbf.newDocumentBuilder();
			} catch (ParserConfigurationException e) {

				e.printStackTrace();
			}
			Document doc = null;
			try {
				// A parse error leaves doc null, and that file is skipped just below.
				doc = db.parse(file);
			} catch (SAXException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}
			if (doc == null) {
				continue;
			}
			Element element = doc.getDocumentElement();
			NodeList photos = element.getElementsByTagName("photo");
			for (int j = 0; j < photos.getLength(); j++) {

				Element photo = (Element) photos.item(j);
				Element fileName = (Element) photo
						.getElementsByTagName("fileName").item(0);
				String filename = nullNumber(fileName);
				String temp = PHOTOS_PATH + filename;
				File f = new File(temp);
				if (f.exists()) {
					list.add(filename);
				}
			}
		}
		return list;
	}
	
	/**
	 * Maps the raw type code to a display label; null maps to the "other" label, and an unknown
	 * code gives null, which getView leaves undisplayed.
	 */
	private String formateType(String str) {
		return str == null ? "其他" : str.equals(JUMP_PIC) ? "跳纤照片" : 
			str.equals("TERM_PIC") ? "终端照片" :
		str.equals("PANEL86_PIC") ? "86面板照片" :
		str.equals("ROOM_PIC") ? "室内走线照片" :
		str.equals("SIGN_PIC") ? "用户签字照片" :
		str.equals("OTHER_PIC") ? "其他" : null;
	}
	/**
	 * Builds a map from photo file name to raw type code for the bill, re-reading its XML files on
	 * each call. A missing or empty type becomes a fallback label, and for a name present in both
	 * directories the completed directory's entry wins because it is read second.
	 */
	private Map<Object, Object> getPhotoType(String billid) {
		File file1 = new File(BOOKS_PATH1 + File.separator + billid + ".xml");
		File file2 = new File(BOOKS_PATH2 + File.separator + billid + ".xml");
		Map<Object, Object> typeMap = new HashMap<Object, Object>();
		List<File> listfile = new ArrayList<File>();
		if (file1.exists()) {
			listfile.add(file1);
		}
		if (file2.exists()) {
			listfile.add(file2);
		}
		for (int i = 0; i < listfile.size(); i++) {
			File file = listfile.get(i);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
			DocumentBuilder db = null;
			try {
				db = dbf.newDocumentBuilder();
			} catch (ParserConfigurationException e) {

				e.printStackTrace();
			}
			Document doc = null;
			try {
				doc = db.parse(file);
			} catch (SAXException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}
			if (doc == null) {
				continue;
			}
			Element root = doc.getDocumentElement();
			NodeList photos = root.getElementsByTagName("photo");
			for (int j = 0; j < photos.getLength(); j++) {

				Element photo = (Element) photos.item(j);
				Element fileName = (Element) photo
						.getElementsByTagName("fileName").item(0);
				String filename = nullNumber(fileName);
				Element type = (Element) photo.getElementsByTagName("type")
						.item(0);
				String type_str = nullNumber(type);
				if (type_str == null || type_str.equals("")) {
					type_str = "其他类型";
				}
				typeMap.put(filename, type_str);
			}
		}
		return typeMap;
	}
	// The part of the file name before its last '_' is the capture time.
	private String getTime(String filename) {
		int n = 0;
		for (int i = 0; i < filename.length(); i++) {
			if (filename.charAt(i) == '_') {
				n = i;
			}
		}
		String str = filename.substring(0, n);
		return str;
	}

	/**
	 * Sends one photo as a multipart POST with parts billId, uploader, remark, type, groupId and
	 * multipartFile. Returns "ok" only on HTTP status 200 and null otherwise, including when any
	 * exception is thrown.
	 */
	private String postHttpClient(File file, String billid, String uploader,
			String remark, String upLoadAdd, String type) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(upLoadAdd);

		String s = null;
		MultipartEntity mulentity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		try {
			FileBody filebody = new FileBody(file);
			mulentity.addPart("billId", new StringBody(billid, Charset
					.forName("UTF-8")));
			mulentity.addPart("uploader", new StringBody(uploader, Charset
					.forName("UTF-8")));
			mulentity.addPart("remark", new StringBody(remark, Charset
					.forName("UTF-8")));
			mulentity.addPart("type", new StringBody(type, Charset
					.forName("UTF-8")));
			// A bill without a recorded groupId still sends the part, with an empty value.
			if ( billId2GroupId.get(billid) == null ) {
			    mulentity.addPart("groupId", new StringBody("", Charset
	                        .forName("UTF-8")));
			}
			else {
			    mulentity.addPart("groupId", new StringBody(billId2GroupId.get(billid), Charset
                    .forName("UTF-8")));
			}

			mulentity.addPart("multipartFile", filebody);
			httpPost.setEntity(mulentity);
			HttpResponse response = httpclient.execute(httpPost);
			int a = response.getStatusLine().getStatusCode();

			if (a == 200) {
				s = "ok";
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each call builds its own client, so its connection manager is shut down here whether
			// or not the request succeeded.
			httpclient.getConnectionManager().shutdown();
		}
		return s;
	}

	/**
	 * Resolves the relative attachment path through FileUtils.getFilePath.
	 */
	private String getDirPath() {

		String PhotoDIR = FileUtils.getFilePath(path);

		return PhotoDIR;
	}

	/**
	 * Deletes the bill's XML in either directory only when getPhtotName finds no photo file of
	 * that bill left. Example: with two photos, the first successful upload removes one file, one
	 * is still found and the XML stays; after the second upload the list is empty and the XML is
	 * deleted.
	 */
	private void deleteXml(String billid) {
		File filePath1 = new File(BOOKS_PATH1 + File.separator + billid	+ ".xml");
		File filePath2 = new File(BOOKS_PATH2 + File.separator + billid	+ ".xml");
		List<File> list = new ArrayList<File>();
		if (filePath1.exists()) {
			list.add(filePath1);
		}
		if (filePath2.exists()) {
			list.add(filePath2);
		}
		if (!list.isEmpty()) {
			for (int m = 0; m < list.size(); m++) {
				File file1 = list.get(m);
				List<String> lists = getPhtotName(billid);
				if (lists.isEmpty() && file1.exists()) {
					file1.getAbsoluteFile().delete();
				}
			}
		}
	}
	/**
	 * The extra finish after the default back handling makes sure the activity closes.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		
	}

		
	/**
	 * Renders the row maps and wires each row's upload button and thumbnail. getView inflates a
	 * new view for every call rather than reusing convertView, so listeners are attached to fresh
	 * views each time.
	 */
	private class MySimpleAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<Map<String, Object>> list;
		private int layoutID;
		private String[] flag;
		private int[] ItemIDs;

		public MySimpleAdapter(Context context,
				List<Map<String, Object>> list, int layoutID, String[] flag,
				int[] ItemIDs) {
			this.mInflater = LayoutInflater.from(context);
			this.list = list;
			this.layoutID = layoutID;
			this.flag = flag;
			this.ItemIDs = ItemIDs;
		}

		public int getCount() {

			return list.size();
		}

		public Object getItem(int arg0) {

			return 0;
		}

		public long getItemId(int arg0) {
			return 0;

		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = mInflater.inflate(layoutID, null);
			for (int i = 0; i < flag.length; i++) {
				// Null values are skipped, so that view keeps its layout default.
				if (this.list.get(position).get(flag[i]) != null)
					if (view.findViewById(ItemIDs[i]) instanceof ImageView) {
						ImageView iv;
						iv = (ImageView) view.findViewById(ItemIDs[i]);
						Matrix ma = new Matrix();
						Bitmap bt=(Bitmap)(list.get(position).get(flag[i]));
						ma.setScale((float)0.3/bt.getHeight(), (float)0.3/bt.getWidth());
						ma.postTranslate(100, 100);
						ma.postSkew((float)0.2, (float)0.2,100,100);
						iv.setImageBitmap(
								(Bitmap)(list.get(position).get(flag[i])));
					}else 
						if (view.findViewById(ItemIDs[i]) instanceof TextView) {
						TextView tv;
						tv = (TextView) view.findViewById(ItemIDs[i]);
						tv.setText((String) list.get(position).get(flag[i]));
					}
			}
			// Must run after binding, since addListener reads the bill id, file name and remark
			// back from the bound TextViews.
			addListener(view);
			return view;
		}
		private void addListener(View convertView) {
			 // The handlers capture what the row displays, so a row whose value was null uses the
			 // layout's default text.
			 final String filename = ((TextView)convertView.findViewById(R.id.Load_imagename)).getText().toString().trim();
			 final String billid = ((TextView)convertView.findViewById(R.id.Load_billid)).getText().toString().trim();
			 final String remark = ((TextView)convertView.findViewById(R.id.Load_remark)).getText().toString().trim();
			 Button button = (Button)convertView.findViewById(R.id.upload_photo);
			 ImageView image = (ImageView)convertView.findViewById(R.id.Load_image); 
			 final ViewGroup.LayoutParams para=image.getLayoutParams();
			 // One dialog builder per row; each thumbnail tap replaces its view before showing it.
			 final AlertDialog.Builder buide = new Builder(LoadphotoActivity.this).setPositiveButton("关闭", null);
			 button.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					DialogUtil.displayQuestion(LoadphotoActivity.this, "确认补传", "确认补传["+billid+"]工单照片吗?", new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// photoSize and uploadCount are both set to the number of files found
							// before any task starts, so the decrements in onPostExecute reach
							// zero on the last task.
							List<String> list = getPhtotName(billid);
							photoSize = list.size();
							uploadCount = list.size();

							// Clears failure markers from any earlier batch so they do not affect
							// this batch's result.
							uploadInfo.delete(0, uploadInfo.length());
							// With no files the dialog is not shown and no task starts.
							if (uploadCount > 0) {
								
								proDialog.setCancelable(false);
								proDialog.show();
				                
							    proDialog.setLoadingName("相片上传中......");
							}
							
							i = 0;
							for ( ;i < list.size(); ++i) {

							    String filename = list.get(i);
								// The raw type code is taken from the XML by file name, not from
								// the row's display label.
								final String type = (String) getPhotoType(billid).get(filename);
								// One task per file; each runs postHttpClient off the UI thread
								// and reports back in onPostExecute.
								new UploadPhoto(LoadphotoActivity.this, getDirPath(), userName, billid, remark, filename,type).execute();
							}
						}
						
					},null);
				}
			});
			
			// Decodes the photo again, scaled to the screen; on an exception or OutOfMemoryError a
			// memory warning is shown and the dialog still opens with a null bitmap.
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Bitmap bi = null;
					try {
					    int screenWidth = BitmapUtil.getDisplay(LoadphotoActivity.this).getWidth();
					    int screenHeight = BitmapUtil.getDisplay(LoadphotoActivity.this).getHeight();
					    bi =BitmapUtil.getBitmapByPath(PHOTOS_PATH + filename, BitmapUtil.getOptions(PHOTOS_PATH + filename),screenWidth,screenHeight);
					} catch (Exception e) {
					    DialogUtil.displayWarn(LoadphotoActivity.this, "内存不足!", null);
					} catch (OutOfMemoryError e) {
					    DialogUtil.displayWarn(LoadphotoActivity.this, "内存不足!", null);
					}
					View diaLoagView = LayoutInflater.from(LoadphotoActivity.this).inflate(R.layout.loadphoto_image, null);
					ImageView image = (ImageView) diaLoagView.findViewById(R.id.Load_bigimage);
					image.setImageBitmap(bi);
					ViewGroup.LayoutParams imagePara = image.getLayoutParams();
					// The enlarged image takes half the display height and the full display width.
					imagePara.height = (int)(d.getHeight()*0.5);
					imagePara.width = d.getWidth()*1;
					image.setLayoutParams(imagePara);
					buide.setView(diaLoagView);
					buide.show();
				}
			});
		}

	}
	/**
	 * Uploads one photo of a bill and, on the UI thread, updates the shared batch counters and row
	 * state.
	 */
	private class UploadPhoto extends AsyncTask<String, Void, BaseWsResponse> {
		private String filePath = null;
		private String fileName = null;
		private String billId = null;
		private String userName = null;
		private String remark = null;
		private String type = null;
		Activity activity;
		/**
		 * Starts each onPostExecute at photoSize and drops by one for each photo file this task
		 * deletes.
		 */
		private int m;
		public UploadPhoto(Activity activity, String filePath, String userName,String billId, String remark, String fileName, String type) {
			this.activity =  activity;
			this.filePath = filePath;
			this.fileName = fileName;
			this.billId = billId;
			this.remark = remark;
			this.userName = userName;
			this.type = type;
		}
		@Override
		protected BaseWsResponse doInBackground(String... arg0) {
			
			BaseWsResponse rs = new BaseWsResponse();
			// The file is always taken from PHOTOS_PATH by name, matching where getPhtotName
			// checked that it exists.
			tempFile = new File(PHOTOS_PATH, fileName);
			String result = postHttpClient(tempFile, billId, userName, remark,
					upLoadAdd, type);
			rs.getHashMap().put("result", result);
			return rs;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(final BaseWsResponse result) {
			super.onPostExecute(result);
			String resultCode =(String) result.getHashMap().get("result");
			m = photoSize;
			// uploadCount is decremented on the UI thread for success and failure alike, so
			// exactly the last task to finish sees it at or below zero.
			uploadCount = uploadCount - 1;
			if (resultCode != null && resultCode.equalsIgnoreCase("ok")) {   
				int a = 0;
				try {
					// On success, only this task's photo file of the same bill is deleted.
					// deleteXml is then called so the XML goes once no photo
					// files remain. m counts the files removed down from photoSize.
					while (a < listMap.size()) {
						Map<String, Object> map = listMap.get(a);
						String fileName=String.valueOf(map.get("imagename").toString().trim());
						String billid=String.valueOf(map.get("billid").toString().trim());
						if(billid.equals(billId) && fileName.equals(this.fileName)) {
						    File file = new File(PHOTOS_PATH+fileName);
						    if ( file.exists() ) {
						        file.delete();
						        m -- ;
						    }
						  deleteXml(billid);
						}
						a++;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if ( uploadCount <= 0 ) {
				    proDialog.dismiss();
				    // The last task reports overall success only if no earlier task left a failure
				    // marker in uploadInfo.
				    if ( uploadInfo.indexOf("失败") == -1 ) {
				    	
		                DialogUtil.displayWarning(activity, "系统消息", "相片上传成功", false,  new OnClickListener() {
		                    
		                    @Override
		                    public void onClick(View v) {
		                         finish();
		                    }
		                });
				    }
				    else {
				    	DialogUtil.displayWarning(activity, "系统消息", "相片上传失败", false,  null);
				    }
				}

		   } else {
			   // When a failing task is the last one, it reports failure itself, and its dialog
			   // button calls onRestart.
			   if ( uploadCount <= 0 ) {
				    proDialog.dismiss();
                    DialogUtil.displayWarning(activity, "系统消息", "相片上传失败", false,  new OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            onRestart();
                        }
                    });
               }
              else {
                // A failing task that is not last records a marker, so the last task, even a
                // successful one, reports failure.
                uploadInfo.append("相片上传失败");
                
            }

			}

		}

	}
}
