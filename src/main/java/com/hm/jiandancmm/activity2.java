/*
 * Help screen: it shows usage text and version details, underlines two text views, opens a fixed
 * web page and shows a notice dialog for the ad button. Before showing the text, onCreate hashes
 * both strings with MD5 and compares the first three hex digits with fixed prefixes; a mismatch on
 * the help text finishes the screen and one on the version text ends the whole process.
 */
package com.hm.jiandancmm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

public class activity2 extends Activity {
	TextView helpText,sm,linkText,time;                                      	
		/**
		 * Hashes the UTF-8 bytes of src and returns 32 lowercase hex digits, two per digest byte.
		 */
		public  static String md5Hex(String src) throws UnsupportedEncodingException, NoSuchAlgorithmException {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] bs = md5.digest(src.getBytes("UTF-8"));
			return toHex(bs);
		}


		private static String toHex(byte[] bytes) {

			Formatter formatter = new Formatter();
			for (byte b : bytes) {
				// %02x keeps leading zeros, so 0x0a prints as 0a, and a negative byte prints as
				// its unsigned two-digit value.
				formatter.format("%02x", b);
			}
			String result = formatter.toString();
			formatter.close();
			return result;
		}
	
     	private void gk()
       	{
       		helpText=findViewById(R.id.f);
       		sm=findViewById(R.id.g);
       	    linkText=findViewById(R.id.h);
       	    time=findViewById(R.id.i);
       		
       	}
       	
   	 /**
   	  * Hands the fixed web address to any app that can view it.
   	  */
   	 public void djjcgx(View v) {
   		 Uri uri = Uri.parse("https://www.coolapk.com/apk/com.hm.jiandancmm");
   	 	 startActivity(new Intent(Intent.ACTION_VIEW, uri));
   	 }
   	 

		public void djkkg(View v) {

			new AlertDialog.Builder(this)
			.setTitle("♥抱歉")
			.setMessage("很遗憾，您目前还不能观看广告。广告业务正在联系广告商开通中，将在下个版本上线，请关注软件更新。")
			.setPositiveButton("确定",new Activity2DialogListener(this) )
			.create()
			.show();

		}


		@Override
		protected void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.b);
			setTitle("");
			 gk();
			
			// setFlags replaces all paint flags, so anti-aliasing has to be set again after it.
			sm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			sm.getPaint().setAntiAlias(true);
			linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			linkText.getPaint().setAntiAlias(true);
			sm.setClickable(true);
			linkText.setClickable(true);
			
			String helpHash = "";
			String infoHash = "";
			try {
				helpHash = activity2.md5Hex("1.这是一个帮助入睡的辅助软件,效果因人而异。\n2.软件锁屏后依然可用，锁屏状态下双击音量减小键可直接快速关闭。\n3.这是一个免费软件，如果您想支持我们可以点击下方的[看个广告]按钮。");
				infoHash = activity2.md5Hex("版本:1.2  更新日期20191215\n作者:示例作者\nEmail:dev@mail.example");
			} catch (Exception e) {
			}

			// finish does not return from here, so the lines below still run on this pass.
			if (!(helpHash.substring(0, 3).equals("cbf"))) {
				finish();//验证软件是否合法
			}
			if (!(infoHash.substring(0, 3).equals("384"))) {
				System.exit(0);//验证作者信息是否合法
			}
			
		    // The shown text repeats the literals hashed above; editing one needs the same edit in
		    // the other and a matching prefix.
		    helpText.setText("1.这是一个帮助入睡的辅助软件,效果因人而异。\n2.软件锁屏后依然可用，锁屏状态下双击音量减小键可直接快速关闭。\n3.这是一个免费软件，如果您想支持我们可以点击下方的[看个广告]按钮。");
		    time.setText("版本:1.2  更新日期20191215\n作者:示例作者\nEmail:dev@mail.example");
			
			helpText.setVisibility(View.VISIBLE);
			time.setVisibility(View.VISIBLE);
		}


}
