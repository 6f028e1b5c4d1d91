/*
 * Runs a two-stage splash screen that ends by opening MainActivity. A background thread waits 2
 * seconds and posts to the main-thread handler, which flips to the second view and checks
 * connectivity on another thread. When online, an AsynchtaskParse task loads the category feed
 * URLs, and its parsedXml callback opens the main page. When offline, a further 2-second wait
 * leads there instead. The running task is carried across configuration changes through
 * onRetainNonConfigurationInstance and reattached in onCreate.
 */
package com.quamera.android.intisarihc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.quamera.android.task.AsynchtaskParse;
import com.quamera.android.task.AsynchtaskParseResponder;

public class SplashscreenActivity extends Activity implements AsynchtaskParseResponder {
	private NewsManagerApplication app;
	private Handler handler;
	private TextView textloading;
	private AsynchtaskParse load_xml;
	public ViewFlipper fliper_splash;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        app = (NewsManagerApplication) getApplication();
        
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_splashscreen);
        
        fliper_splash = (ViewFlipper) findViewById(R.id.fliper_splash);
        textloading = (TextView) findViewById(R.id.textloading);
        textloading.setText("");
        
        fliper_splash.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        fliper_splash.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
        
        // A feed task that survived a recreation reports to this activity from now on.
        load_xml = (AsynchtaskParse) getLastNonConfigurationInstance();
        if (load_xml != null)
        	load_xml.setResponder(this);
        
        show_first_splash_screen();
  }
	
	private Runnable show_second_splash = new Runnable() {
		public void run() {
			check_online();
		}
	};
	
	private void show_first_splash_screen() {
		// Created here on the main thread, so every later post from worker threads runs on the UI
		// thread; check_online relies on this field already being set.
		handler = new Handler();
		Thread t = new Thread()
		{
			public void run(){
				try
				{
					sleep(2000);
					handler.post(show_second_splash);
				}
				catch(Exception ex)
				{					
					ex.printStackTrace();
				}				
			}
		};
		
		t.start();
	}
	
	private void check_online() {
		fliper_splash.showNext();
		textloading.setText("checking connection");
		
		Thread t = new Thread(){			
			public void run() {
				app.check_online();			
				handler.post(finish_check_online);
			}
		};
		
		t.start();
	}
	
	private Runnable finish_check_online = new Runnable() {
		public void run() {
			if(app.is_online()) {
				textloading.setText("updating latest news");
				read_rss();
			}
			else {
				Thread t =  new Thread() {
					public void run() {
						try {
							sleep(2000);
						} 
						catch(Exception e) {
							e.printStackTrace();
						} 
						finally {
							// Close the activity & start MainActivity
				  		 	go_to_mainpage();
						}
					}
				};
				
				t.start();
			}
		}
	};
	
	@Override
	public void onBackPressed() {
		// Back presses are swallowed, so the splash cannot be left before it navigates on its own.
		return;
	}
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		return load_xml;
	}
	
	private void read_rss() {
		
		String[] url = getResources().getStringArray(R.array.url_category);
		// Skips starting when a task was retained from a previous instance, so a recreation never
		// loads the feeds twice.
		if (load_xml==null) {
			load_xml = new AsynchtaskParse(app, this);
			load_xml.execute(url);
		}
    
    }
	
	/**
	 * Progress values are ignored; only the label is reset.
	 */
	public void parsingXml(Integer... proggress) {
		textloading.setText("updating latest news");
	}
	
	public void parsedXml() {
		Toast.makeText(getBaseContext(), "News has been updated", Toast.LENGTH_SHORT).show();
		go_to_mainpage();
	}
	
	private void go_to_mainpage() {
		// Closing the activity & Start MainActivity
  		Intent home = new Intent(getBaseContext(), MainActivity.class);
  		startActivity(home);
  		
  		// Finishing removes the splash from the back stack, so back from MainActivity does not
  		// return here.
  		finish();
	}
}
