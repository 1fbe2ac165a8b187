/*
 * Fetches a URL with a plain HTTP GET and returns the body as text, or null when the status is not
 * 200 or any step throws, since every Throwable is swallowed.
 */
package com.bridelor.core.network;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTools {
	
	public static String get(String url) {
		String data=null;
		String newline = System.getProperty("line.separator");
		BufferedReader in = null;
		HttpURLConnection con = null;
		try {
			URL urll = new URL(url);
			con = (HttpURLConnection)urll.openConnection();
			if(con.getResponseCode()==HttpURLConnection.HTTP_OK) {
				in = new BufferedReader(new InputStreamReader(con.getInputStream()));
				StringBuffer sb = new StringBuffer();
				String line;
				while((line=in.readLine())!=null) {
					// readLine drops line endings, so each line gets the platform separator back
					// and the result always ends with one.
					sb.append(line+newline);
				}
				data=sb.toString();
			}
		}catch(Throwable e) {			
		}finally {
			if(in!=null) try {
				in.close();
			}catch(Throwable e) {}
			if(con!=null) con.disconnect();
		}
		return data;
	}

}
