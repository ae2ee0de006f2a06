/*
 * Browses external storage as a list and routes a tapped file by its extension. onCreate lists the
 * root of external storage. onListItemClick maps the tapped row to a File in rootFiles or, once a
 * folder is open, in folderFiles, and passes its absolute path to onClick(String). Listed
 * non-media extensions raise an Invalid Format dialog, .mp3 opens Audio with the path under "j",
 * and the video extensions open Player under "k". Any other path that is a folder replaces the
 * list with its contents. The Ok button of each dialog starts a new SDCard screen at the root.
 */
package com.jalnoto.media.player;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SDCard extends ListActivity implements View.OnClickListener {

	File folderFiles[];
	File li, string;
	TextView view;
	TextView view2[];
	public static String[] fileNameArray = null;
	String[] s;
	int position;
	String path = "";
	LinearLayout l;
	int pos;
	/**
	 * Read when the activity object is created. listFiles returns null if the directory cannot be
	 * listed, and onCreate checks for that before building rows.
	 */
	File[] rootFiles = Environment.getExternalStorageDirectory().listFiles();
	List<String> fileList = new ArrayList<String>();
	List<String> list;
	/**
	 * False while the rows show rootFiles, and true once a folder has been opened. Each new SDCard
	 * screen starts at false.
	 */
	boolean dir = false;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		view = new TextView(this);
		List<String> fileList = new ArrayList<String>();
		if (rootFiles != null && rootFiles.length > 0) {
			StringBuffer content = new StringBuffer();

			for (int j = 0; j < rootFiles.length; j++) {
				content.append('\n' + rootFiles[j].getName());
				fileList.add(rootFiles[j].getName());
			}
			view.setText(content.toString());
			// Rows are names in rootFiles order, so a row index is also an index into rootFiles.
			setListAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, fileList));
		}
	}

	public void onListItemClick(ListView parent, View v, int position, long id) {
		// dir selects which array the row index refers to: the root listing, or folderFiles after
		// entering a folder. Rows and arrays are built in the same order.
		if (!dir)
			path = rootFiles[position].getAbsolutePath();
		else
			path = folderFiles[position].getAbsolutePath();
		onClick(path);
	}

	public void onClick(String f) {
		File selected = new File(f);
		// Endings are matched case-sensitively, so each upper-case variant needs its own check.
		// .mpeg is in this rejected group while .mpg opens Player. An upper-case .MP3 matches no
		// media check and reaches the last branch.
		if (f.endsWith(".mpeg") || f.endsWith(".jpg") || f.endsWith(".JPG") || f.endsWith(".jpeg") ||f.endsWith(".JPEG")
				 || f.endsWith(".gif") || f.endsWith(".GIF") || f.endsWith(".png")|| f.endsWith(".PNG") || f.endsWith(".txt") || f.endsWith(".apk")
				 || f.endsWith(".pdf") || f.endsWith(".tmp") || f.endsWith(".wdf")|| f.endsWith(".dat") || f.endsWith(".zip") || f.endsWith(".rar")
				 || f.endsWith(".csv") || f.endsWith(".xml") || f.endsWith(".sw") || f.endsWith(".err") || f.endsWith(".sqlite"))
			formatAlertToUser();

		else if (f.endsWith(".mp3")) {
			Intent intent = new Intent();
			intent.setClass(this, Audio.class);
			Bundle bundle = new Bundle();
			// Passes the field path, which onListItemClick set to the same path as f.
			bundle.putString("j", path);
			intent.putExtras(bundle);
			startActivity(intent);
		}

		else if (f.endsWith(".avi") || f.endsWith(".AVI") || f.endsWith(".mp4")
				|| f.endsWith(".MP4") || f.endsWith(".3gp")
				|| f.endsWith(".3GP") ||f.endsWith(".mpg")
				|| f.endsWith(".MPG") || f.endsWith(".flv") || f.endsWith(".FLV")) 
		{
			Intent intent = new Intent();
			intent.setClass(this, Player.class);
			Bundle bundle = new Bundle();
			bundle.putString("k", path);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		
		 else
		{
		    String[] fList = selected.list();
		    System.out.println( "F List "+fList);
		    System.out.println( "Name 2"+selected);
			// A folder's contents replace the list, and dir switches row lookups to folderFiles. A
			// folder that cannot be listed shows the format alert.
			if(selected.isDirectory())
			{
			// fileList and folderFiles are built from one listFiles result in the same order, so a
			// row index stays an index into folderFiles for the next tap.
			fileList = new ArrayList<String>();
            folderFiles = selected.listFiles();
            
            
			if (folderFiles != null) {				
				for (int j = 0; j < folderFiles.length; j++) {
					fileList.add(folderFiles[j].getName());
					System.out.println( "File List"+fileList);
				}
				dir= true;				
				setListAdapter(new ArrayAdapter<String>(this,
						android.R.layout.simple_list_item_1, fileList));
				System.out.println( "File 2 ****"+folderFiles);
			} else {
                formatAlertToUser();
		}
		// An empty folder, judged by list(), raises the Selected Folder Is Empty dialog. Otherwise
		// path is set from folderFiles at the position field, not at the tapped row.
		if(folderFiles!=null)
		{
		  	 String[] names = selected.list();
	 		 int length = names.length;
	 		 if (length>0)
		{
	 			path = folderFiles[position].getAbsolutePath();
	 			System.out.println( "File to Position"+path);
	 		}
	 		else
	 		{ 
	 			emptyAlertToUser(); 
	 		}
		}
			}
			else
			{
				formatAlertToUser();
			}
		}
	}

	/**
	 * Ok starts a new SDCard, which lists the root again, and Cancel only closes the dialog.
	 * setCancelable(false) stops the back key from dismissing it.
	 */
	private void formatAlertToUser() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setMessage("Invalid Format ! Choose a Valid Format")
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent browser = new Intent();
								browser.setClass(SDCard.this, SDCard.class);
			                      startActivity(browser);

							}
						});
		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = alertDialogBuilder.create();
		alert.show();

	}
	
	/**
	 * Same buttons as formatAlertToUser, with the empty-folder message.
	 */
	private void emptyAlertToUser() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setMessage("Selected Folder Is Empty")
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent browser = new Intent();
								browser.setClass(SDCard.this, SDCard.class);
			                    startActivity(browser);

							}
						});
		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = alertDialogBuilder.create();
		alert.show();

	}
	/**
	 * Required by View.OnClickListener and does nothing; list taps go through onListItemClick.
	 */
	@Override
	public void onClick(View v) {
		
		
	}		
}
