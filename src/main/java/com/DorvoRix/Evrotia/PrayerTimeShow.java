/*
 * Settings screen for prayer times, where the user picks a country, city, juristic school, adhan
 * audio source and daylight saving offset. Country and city names come from a PrayerTimeReader
 * over a fixed data file, and each choice is kept as an index or value in its own
 * SharedPreferences file. The four labels are refilled from those preferences in both onCreate and
 * onResume. Juristic, audio and daylight choices are made in dialogs, while country and city open
 * other activities. The screen also loads a banner ad and polls an interstitial until it can be
 * shown once, and three media players preview the adhan sources.
 */
package com.DorvoRix.Evrotia;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PrayerTimeShow extends Activity {
    /**
     * Built once in onCreate; CountryName and CityName query it for the lists each time they run.
     */
    private PrayerTimeReader reader;
    private String fileName = "000.PTD";
    private LinearLayout btn_Country = null;
    private LinearLayout btn_City = null;
    private LinearLayout btn_Juristic = null;
    private LinearLayout btn_AzaanAudio = null;
    /**
     * Refilled on every CountryName call; only the entry at the stored index is read.
     */
    private ArrayList<CountryData> Contry_name;
    private ArrayList<String> City_name;
    /**
     * Stored country index, reloaded from preferences by both CountryName and CityName, so neither
     * depends on the other having run first.
     */
    private int Country;
    private int city_selected;
    private TextView Selected_Country = null;
    private TextView Selected_City = null;
    private TextView Selected_Juristic = null;
    private TextView Selected_saving_time = null;
    /**
     * Request code passed to the audio picker, the only activity started for a result here.
     */
    private int PICK_FROM_FILE = 3;
    /**
     * Order matches the juristic radio numbers 1 to 4: radio number n saves juristic[n - 1].
     */
    private String[] juristic = {"HANFI", "SHAFI", "MALKI", "HANBALI"};
    private String Juristic_position;
    /**
     * Assigned only in onActivityResult, so it stays null until a file is picked, or the pick is
     * cancelled, while this screen is alive; case 2 of the play button shows a toast while it is
     * null.
     */
    private Uri mAudioUri;
    /**
     * One player per audio source: the built-in adhan, the picked file and the recording.
     */
    private MediaPlayer m_Player;
    private MediaPlayer m_picked_player;
    private MediaPlayer m_recorded_player;
    private String File_Location;
    private File audiofile = null;
    static final int DATE_DIALOG_ID = 999;
    /**
     * Held as a field so onActivityResult can dismiss and reopen the same dialog.
     */
    private Dialog audio_dialog;
    /**
     * Bounds for the daylight offset: any entry above MAX_VALUE or below MIN_VALUE is clamped to
     * it before saving.
     */
    private int MAX_VALUE=120;
    private int MIN_VALUE=-120;
    private LinearLayout btn_DaylightSaving = null;

    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the title removal and full
        // screen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.setting_new);
        
        // Views are looked up first because the label fillers below write into them.
        LayoutInit();

        // The reader must exist before CountryName and CityName, which read their lists from it.
        reader = new PrayerTimeReader(PrayerTimeShow.this,fileName);

        CountryName();
        
        CityName();
        
        selectedJuristic();
        Daylight_On_or_Off();



        // Opens the country list with the extra Country_List set to 1, and sets the alarm flag
        // when the row is pressed, whether or not a new country is then chosen.
        btn_Country.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(PrayerTimeShow.this,
						CountryName.class);
				intent.putExtra("Country_List", 1);
				startActivity(intent);
				SavePrefnew_Alarm_State("new_Alarm_State",true);

			}
		});
        
        // Same pattern as the country row: opens the city list and sets the alarm flag on the
        // press itself.
        btn_City.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
                Intent intent = new Intent(PrayerTimeShow.this,
                        CityName.class);

                startActivity(intent);
				SavePrefnew_Alarm_State("new_Alarm_State",true);
			}
		});
        
        btn_Juristic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Juristic_Dialog();
				SavePrefnew_Alarm_State("new_Alarm_State",true);
			}
		});
        
        // Picking an audio source does not set the alarm flag, unlike the other rows.
        btn_AzaanAudio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Azaan_Audio_Dialog();
				
				
			}
		});
        
        btn_DaylightSaving.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Day_Light_Saving();
			}
		});
        
        
                
        
        
        // The default player is ready from the raw resource; the other two start empty and get
        // their data source when played.
        m_Player=MediaPlayer.create(this, R.raw.adhan);
        m_picked_player=new MediaPlayer();
        m_recorded_player=new MediaPlayer();






        // Banner ad loaded once per creation.
        AdView adView=(AdView)this.findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // A closed interstitial triggers a new load, but nothing schedules displayData again, so
        // at most one interstitial is shown per creation of the screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                  requestNewInterstitialAd(mInterstitialAd);
            }
        });
        requestNewInterstitialAd(mInterstitialAd);
        // The first interstitial check runs 3 seconds after creation. displayData then polls every
        // 100 ms until the ad has loaded or the screen is closed.
        handler(3000);

    }

    /**
     * Each call makes a new Handler on the calling thread, which is the main thread from both
     * onCreate and the posted runnable, and posts one displayData run after tim milliseconds.
     */
    private void handler(long tim) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayData();
            }
        }, tim);
    }

    // Shows the interstitial once it has loaded, otherwise checks again shortly. A closed screen
    // shows none and stops checking.
    private void displayData() {
        if (isFinishing()) {
            return;
        }
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            handler(100);
        }
    }

    private void requestNewInterstitialAd(InterstitialAd interstitialAd) {
        AdRequest adRequest=new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Runs after onCreate too, so at start the labels are filled twice; on later returns it shows
     * whatever the preferences now hold.
     */
    @Override
    protected void onResume() {
        super.onResume();
        
        CountryName();
        
        CityName();
        
        selectedJuristic();

        Daylight_On_or_Off();
    }

	private void LayoutInit() {

        btn_Country = (LinearLayout)findViewById(R.id.Country_part);
        btn_City = (LinearLayout)findViewById(R.id.City_part);
        btn_Juristic = (LinearLayout)findViewById(R.id.Juristic_part);
        btn_AzaanAudio = (LinearLayout)findViewById(R.id.Adhan_Audio_part);
        btn_DaylightSaving = (LinearLayout)findViewById(R.id.Daylight_Saving_part);
        
        Selected_Country=(TextView)findViewById(R.id.Selected_Country);
        Selected_City=(TextView)findViewById(R.id.Selected_City);
        Selected_Juristic=(TextView)findViewById(R.id.Selected_Juristic);
        Selected_saving_time=(TextView)findViewById(R.id.Selected_saving_time);
    }
	
	/**
	 * Fills the country label from the stored index, which defaults to 80 when nothing is saved.
	 * The last character of the name is cut off for display: a 6-character name shows its first 5
	 * characters inside brackets.
	 */
	private void CountryName() {
        Contry_name = reader.getCountriesName();
		Country = LoadPrefCountryPosition("Country_Position");

        String countryName = Contry_name.get(Country).Name;
        countryName = countryName.substring(0, countryName.length()-1);
        Selected_Country.setText("[" + countryName + "]");
				
	}

	/**
	 * Loads the city list for the stored country, then shows the name at the stored city index,
	 * which defaults to 74, with its last character cut off like the country name.
	 */
	private void CityName() {

		Country = LoadPrefCountryPosition("Country_Position");
        City_name = reader.getCitiesName(Country);
		city_selected = LoadPrefCityPosition("City_Position");
        String cityName = City_name.get(city_selected);
        cityName = cityName.substring(0, cityName.length()-1);
        Selected_City.setText("[" + cityName + "]");
		
		
	}

	/**
	 * Shows the stored school name, which defaults to HANFI.
	 */
	private void selectedJuristic() {
		 Juristic_position = LoadPrefJuristic("Juristic_Position");
	        Selected_Juristic.setText("["+Juristic_position+"]");
	        
	}

    /**
     * The label reads "[ on ]" or "[ off ]" from the stored status, which defaults to off.
     */
    private void Daylight_On_or_Off(){
        boolean value = Load_Daylight_Status_On_or_Off("daylight_status");
        if(value){
            Selected_saving_time.setText("[ on ]");
        }else{
            Selected_saving_time.setText("[ off ]");
        }
    }

    /**
     * Dialog for the daylight saving switch and offset. It opens filled with the stored status and
     * offset, and the OK button alone saves and closes it, since touches outside do not cancel it.
     */
    private void Day_Light_Saving() {
        final Dialog dialog = new Dialog(PrayerTimeShow.this,R.style.CustomStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.daylight_saving_new);
        dialog.setCanceledOnTouchOutside(false);

        final CheckBox Daylight_saving_On_Off = (CheckBox)dialog.findViewById(R.id.Daylight_saving_On_Off);
        final EditText Daylight_Saving_Time =(EditText)dialog.findViewById(R.id.Daylight_Saving_Time);

        ImageView btnOK_Daylight = (ImageView)dialog.findViewById(R.id.btnOK_Daylight);

        boolean value =Load_Daylight_Status_On_or_Off("daylight_status");

        if(value){
            Daylight_saving_On_Off.setChecked(true);
        }else {
            Daylight_saving_On_Off.setChecked(false);
        }

        // The stored offset defaults to 0 when none is saved.
        Daylight_Saving_Time.setText(String.valueOf(Load_Daylight_Time("daylight_Time")));

        // Swaps the button image while it is pressed; returning false leaves the click to the
        // click listener below.
        btnOK_Daylight.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP)
                {
                    btnOK_Daylight.setBackgroundResource(R.drawable.ok_button);
                }
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    btnOK_Daylight.setBackgroundResource(R.drawable.ok_button_clicker);
                }
                return false;
            }
        });
        
        btnOK_Daylight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
                // Checked: the status, the clamped offset and the alarm flag are saved.
                if(Daylight_saving_On_Off.isChecked()){
					Save_Daylight_Status_On_or_Off("daylight_status", true);
					Selected_saving_time.setText("[ on ]");

                        // An empty field is read as 0, so pressing OK with no text saves an offset
                        // of 0.
                        String daylight_time = Daylight_Saving_Time.getText().toString();
                        if(daylight_time.equals("")){
                            daylight_time= "0";
                        }
                        int time;
                        try {
                            time = Integer.valueOf(daylight_time);
                        } catch (NumberFormatException e) {
                            // A sign alone counts as empty; a number too long for an int is
                            // clamped below.
                            time = daylight_time.length() == 1 ? 0
                                    : daylight_time.startsWith("-") ? Integer.MIN_VALUE : Integer.MAX_VALUE;
                        }
                    // Max range
                    if(time>MAX_VALUE){
                        time=MAX_VALUE;
                        Toast.makeText(PrayerTimeShow.this,
                                "Maximum amount limited to " + MAX_VALUE, Toast.LENGTH_LONG)
                                .show();
                    }
                    //Min range
                    else if(time<MIN_VALUE){
                          time=MIN_VALUE;
                        Toast.makeText(PrayerTimeShow.this,
                                "Minimum amount limited to " + MIN_VALUE, Toast.LENGTH_LONG)
                                .show();
                    }
					// Saved after clamping: for example 150 saves 120 and shows a toast, -30 saves
					// -30, and 99999999999 falls to Integer.MAX_VALUE in the catch and then saves
					// 120.
					Save_Daylight_Time("daylight_Time", time);
                    // Any change of the offset, on or off, sets the alarm flag.
                    SavePrefnew_Alarm_State("new_Alarm_State",true);
				}
                else{
					// Unchecked: the offset is reset to 0 as well, so the stored time is 0
					// whenever the status is off.
					Save_Daylight_Status_On_or_Off("daylight_status", false);
					Selected_saving_time.setText("[ off ]");
					Save_Daylight_Time("daylight_Time", 0);
                    SavePrefnew_Alarm_State("new_Alarm_State",true);
				}
				// The dialog closes on both paths; the field text is not kept anywhere else.
				dialog.dismiss();
			}
		});
        
        dialog.show();
	}
	
	/**
	 * Dialog for choosing the juristic school. The stored radio number checks one button, and a
	 * tap on a row saves that school and closes the dialog.
	 */
	private void Juristic_Dialog() {
        Dialog dialog = new Dialog(PrayerTimeShow.this,R.style.CustomStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.juristic_test);
        dialog.setCanceledOnTouchOutside(false);


		LinearLayout Hanfi = (LinearLayout)dialog.findViewById(R.id.Juristic_HANFI_layout);
		LinearLayout Shafi = (LinearLayout)dialog.findViewById(R.id.Juristic_Shafi_layout);
		LinearLayout Malki = (LinearLayout)dialog.findViewById(R.id.Juristic_Malki_layout);
		LinearLayout Habali = (LinearLayout)dialog.findViewById(R.id.Juristic_Hanbali_layout);
	
		final RadioButton radio1 = (RadioButton)dialog.findViewById(R.id.radio_check);
		final RadioButton radio2 = (RadioButton)dialog.findViewById(R.id.radio_check1);
		final RadioButton radio3 = (RadioButton)dialog.findViewById(R.id.radio_check2);
		final RadioButton radio4 = (RadioButton)dialog.findViewById(R.id.radio_check3);
        
        // The radio buttons only show the state; the row layouts are the only way to make a
        // choice.
        radio1.setClickable(false);
        radio2.setClickable(false);
        radio3.setClickable(false);
        radio4.setClickable(false);

		 // Defaults to 1 when unset, and any value outside 1 to 4 falls to the default case, which
		 // checks the first button as 1 does.
		 int value = LoadPrefJuristicRadio("Juristic_dialog");
         switch(value)
         {
             case 1:
                 radio1.setChecked(true);
                 radio2.setChecked(false);
                 radio3.setChecked(false);
                 radio4.setChecked(false);
                 break;
             case 2:
                 radio1.setChecked(false);
                 radio2.setChecked(true);
                 radio3.setChecked(false);
                 radio4.setChecked(false);
                 break;
             case 3:
                 radio1.setChecked(false);
                 radio2.setChecked(false);
                 radio3.setChecked(true);
                 radio4.setChecked(false);
                 break;
             case 4:
                 radio1.setChecked(false);
                 radio2.setChecked(false);
                 radio3.setChecked(false);
                 radio4.setChecked(true);
                 break;
             default:
                 radio1.setChecked(true);
                 radio2.setChecked(false);
                 radio3.setChecked(false);
                 radio4.setChecked(false);
                 break;
         }

		
		// Each row saves its school name and its radio number together, e.g. the Malki row saves
		// "MALKI" and 3, so the label and the dialog agree the next time.
		Hanfi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				SavePrefJuristic("Juristic_Position", juristic[0]);
				// The label is filled from the value just saved, not from the array, so it shows
				// what the preference now holds.
				Juristic_position = LoadPrefJuristic("Juristic_Position");
				Selected_Juristic.setText("["+Juristic_position+"]");
                radio1.setChecked(true);
                SavePrefForJuristicRadio("Juristic_dialog", 1);
				dialog.dismiss();
			}
		});
		Shafi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SavePrefJuristic("Juristic_Position", juristic[1]);
				Juristic_position = LoadPrefJuristic("Juristic_Position");
				Selected_Juristic.setText("["+Juristic_position+"]");
				radio2.setChecked(true);
                SavePrefForJuristicRadio("Juristic_dialog", 2);
				dialog.dismiss();
			}
		});
		Malki.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SavePrefJuristic("Juristic_Position", juristic[2]);
				Juristic_position = LoadPrefJuristic("Juristic_Position");
				Selected_Juristic.setText("["+Juristic_position+"]");
				radio3.setChecked(true);
                SavePrefForJuristicRadio("Juristic_dialog", 3);
				dialog.dismiss();
			}
		});
		Habali.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SavePrefJuristic("Juristic_Position", juristic[3]);
				Juristic_position = LoadPrefJuristic("Juristic_Position");
				Selected_Juristic.setText("["+Juristic_position+"]");
				radio4.setChecked(true);
                SavePrefForJuristicRadio("Juristic_dialog", 4);
				dialog.dismiss();
			}
		});
		
		
		
		dialog.show();
		
	}

    /**
     * Dialog for the adhan source: 1 is the built-in sound, 2 a picked file and 3 the recording. A
     * row saves its number at once, and Play plays whatever number is stored.
     */
    private void Azaan_Audio_Dialog() {
        audio_dialog = new Dialog(PrayerTimeShow.this,R.style.CustomStyle);
        audio_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        audio_dialog.setContentView(R.layout.audio_test);
        audio_dialog.setCanceledOnTouchOutside(false);


        LinearLayout Default_Sound = (LinearLayout)audio_dialog.findViewById(R.id.Default_Sound_layout);
        LinearLayout Browse_folder_layout = (LinearLayout)audio_dialog.findViewById(R.id.Browse_folder_layout);
        LinearLayout Record_Audio_layout = (LinearLayout)audio_dialog.findViewById(R.id.Record_Audio_layout);

        final RadioButton radio_check4 = (RadioButton)audio_dialog.findViewById(R.id.radio_check4);
        final RadioButton radio_check5 = (RadioButton)audio_dialog.findViewById(R.id.radio_check5);
        final RadioButton radio_check6 = (RadioButton)audio_dialog.findViewById(R.id.radio_check6);

        final ImageView play_btn = (ImageView)audio_dialog.findViewById(R.id.Play_btn);
        ImageView Ok_btn = (ImageView)audio_dialog.findViewById(R.id.Ok_btn);

        play_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP)
                {
                    play_btn.setBackgroundResource(R.drawable.play);
                }
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    play_btn.setBackgroundResource(R.drawable.playclicker);
                }
                return false;
            }
        });

        Ok_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP)
                {
                    Ok_btn.setBackgroundResource(R.drawable.ok_button);
                }
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    Ok_btn.setBackgroundResource(R.drawable.ok_button_clicker);
                }
                return false;
            }
        });

		// As in the juristic dialog, only the rows change the selection.
		radio_check4.setClickable(false);
		radio_check5.setClickable(false);
		radio_check6.setClickable(false);

        // An unset or unknown stored value checks the first button.
        int value = LoadPrefAzaanDialoge("Azaan_Dialog");
        switch(value){
                case 1:
                    radio_check4.setChecked(true);
                    radio_check5.setChecked(false);
                    radio_check6.setChecked(false);
                    break;
                case 2:
                    radio_check4.setChecked(false);
                    radio_check5.setChecked(true);
                    radio_check6.setChecked(false);
                    break;
                case 3:
                    radio_check4.setChecked(false);
                    radio_check5.setChecked(false);
                    radio_check6.setChecked(true);
                    break;
            default:
                radio_check4.setChecked(true);
                radio_check5.setChecked(false);
                radio_check6.setChecked(false);
                break;
            }

        // Choosing the built-in sound keeps the dialog open, so it can be tried with Play.
        Default_Sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SavePrefForAzaanDialoge("Azaan_Dialog", 1);
                radio_check4.setChecked(true);
                radio_check5.setChecked(false);
                radio_check6.setChecked(false);
            }
        });
        Browse_folder_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Choice 2 is saved before the picker returns; if the pick is cancelled,
                // onActivityResult puts it back to 1.
                SavePrefForAzaanDialoge("Azaan_Dialog", 2);
                radio_check4.setChecked(false);
                radio_check5.setChecked(true);
                radio_check6.setChecked(false);

                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                // The chooser result arrives in onActivityResult with PICK_FROM_FILE.
                startActivityForResult(Intent.createChooser(intent, "Gallery"), PICK_FROM_FILE);
            }
        });

        Record_Audio_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Choice 3 is saved as soon as the recorder is opened, before anything is
                // recorded.
                SavePrefForAzaanDialoge("Azaan_Dialog", 3);
                radio_check4.setChecked(false);
                radio_check5.setChecked(false);
                radio_check6.setChecked(true);

                Intent intent = new Intent(PrayerTimeShow.this, AudioRecorder.class);
                startActivity(intent);


            }

        });
        Ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                audio_dialog.dismiss();
            }
        });

        // Reads the stored choice rather than the radio buttons, though both are set by the same
        // row taps.
        play_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                int value = LoadPrefAzaanDialoge("Azaan_Dialog");
                switch(value) {
                    case 1: {
                        // The default player is released and set to null when the progress
                        // dialog closes, so it is created again here.
                        if (m_Player == null) {
                            m_Player = MediaPlayer.create(PrayerTimeShow.this, R.raw.adhan);
                        }
                        // Playback starts before the progress dialog appears; closing that dialog,
                        // for example with the back key since it is cancelable, is what ends
                        // playback.
                        m_Player.start();
                        m_Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {

                                // Stopping at the end leaves isPlaying false, so the dismiss
                                // handler then only releases the player.
                                m_Player.stop();

                            }
                        });

                        final ProgressDialog myPd_ring = new ProgressDialog(PrayerTimeShow.this);
                        myPd_ring.setMessage("Playing Sound");
                        myPd_ring.setCancelable(true);
                        myPd_ring.setOnDismissListener(new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface arg0) {
                                myPd_ring.dismiss();
                                myPd_ring.cancel();
                                // The player is stopped if it is still playing, and released either
                                // way, so the next press plays a new one.
                                if (m_Player.isPlaying()) {
                                    m_Player.stop();
                                }
                                m_Player.release();
                                m_Player = null;
                            }
                        });
                        myPd_ring.show();
                        break;
                    }

                    case 2:
                        // Only a URI picked while this screen is alive is played; the saved
                        // location is not read back here.
                        if (mAudioUri != null) {
                            // A new player is made on every press from the picked URI.
                            m_picked_player = MediaPlayer.create(PrayerTimeShow.this, mAudioUri);
                            // A file that the player cannot open gives no player, and nothing plays.
                            if (m_picked_player == null) {
                                break;
                            }
                            m_picked_player.start();
                            m_picked_player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.stop();

                                }
                            });

                            final ProgressDialog myPd_ring = new ProgressDialog(PrayerTimeShow.this);
                            myPd_ring.setMessage("Playing Sound");
                            myPd_ring.setCancelable(true);
                            myPd_ring.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                @Override
                                public void onDismiss(DialogInterface arg0) {
                                    myPd_ring.dismiss();
                                    myPd_ring.cancel();
                                    if (m_picked_player.isPlaying()) {
                                        m_picked_player.stop();
                                    }
                                    m_picked_player.release();
                                    m_picked_player = null;
                                }
                            });
                            myPd_ring.show();
                        }
                        else{
                            Toast.makeText(getApplicationContext(), "URI Path is Null", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 3:
                        // The recording is looked for at a fixed path under external storage.
                        String path = "/MyQalam";
                        String filename = "/Adhan.amr";
                        File_Location = Environment.getExternalStorageDirectory() + path + filename;
                        if (File_Location == null){
                            Toast.makeText(getApplicationContext(), "File Location is Null", Toast.LENGTH_LONG).show();
                        }else{
                            audiofile = new File(File_Location);
                            // The player is released when closed while playing, and one that has
                            // played before is reset, so each press prepares the file afresh.
                            if (m_recorded_player == null) {
                                m_recorded_player = new MediaPlayer();
                            }
                            // Reset returns a used player to the idle state so setDataSource can
                            // be called again.
                            m_recorded_player.reset();
                                // A file that cannot be read or prepared plays nothing.
                                try {
                                    m_recorded_player.setDataSource(audiofile.getAbsolutePath());
                                    m_recorded_player.prepare();
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    return;
                                } catch (SecurityException e) {
                                    e.printStackTrace();
                                    return;
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    return;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return;
                                }
                            // Reached only after a successful prepare; any failure above returns
                            // before a progress dialog is shown.
                            m_recorded_player.start();
                            m_recorded_player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    m_recorded_player.stop();
                                }
                            });

                            final ProgressDialog myPd_ring = new ProgressDialog(PrayerTimeShow.this);
                            myPd_ring.setMessage("Playing Sound");
                            myPd_ring.setCancelable(true);
                            myPd_ring.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                @Override
                                public void onDismiss(DialogInterface arg0) {
                                    myPd_ring.dismiss();
                                    myPd_ring.cancel();
                                    // Unlike the other two players, this one is released only when
                                    // closed while still playing; after playing to the end it is
                                    // kept and reset on the next press.
                                    if (m_recorded_player.isPlaying()) {
                                        m_recorded_player.stop();
                                        m_recorded_player.release();
                                        m_recorded_player = null;
                                    }
                                }
                            });
                            myPd_ring.show();
                        }
                        break;
                }
            }
        });
        audio_dialog.show();
    }

    /**
     * Handles the picker result without checking the request code. A result other than RESULT_OK
     * falls back to the built-in adhan; RESULT_OK stores the URI that was picked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode != RESULT_OK)
        {
            // Builds a resource URI for the raw adhan and saves it as the file location in place
            // of a picked file.
            mAudioUri =Uri.parse("android.resource://com.eAlimTech.PTIMES/" + R.raw.adhan);
            SavePrefFileLocation("Save_File_Location",mAudioUri.toString());
            // The choice goes back to 1, and the dialog is closed and rebuilt so its radio buttons
            // show the built-in sound.
            SavePrefForAzaanDialoge("Azaan_Dialog",1);
            audio_dialog.dismiss();
            Azaan_Audio_Dialog();

        }else if (resultCode == RESULT_OK) {
            // The picked URI is both kept in memory for Play and saved as a string.
            mAudioUri = data.getData();
            SavePrefFileLocation("Save_File_Location", mAudioUri.toString());
        }
    }

    /**
     * Every preference file shares its name with its key.
     */
    private int LoadPrefCountryPosition(String Key) {
	    // The key parameter is used only inside the file; the file name is fixed. When nothing is
	    // saved, the index 80 is returned.
	    SharedPreferences SPF = this.getSharedPreferences("Country_Position", MODE_PRIVATE);
	    int status = SPF.getInt(Key, 80);
	    return (status);
	}
    
    private int LoadPrefCityPosition(String Key) {
	    SharedPreferences SPF = this.getSharedPreferences("City_Position", MODE_PRIVATE);
	    // When nothing is saved, the city index 74 is returned.
	    int status = SPF.getInt(Key, 74);
	    return (status);
	}
    
    private String LoadPrefJuristic(String Key) {
	    SharedPreferences SPF = this.getSharedPreferences("Juristic_Position", MODE_PRIVATE);
	    String status = SPF.getString(Key, "HANFI");
	    return (status);
	}
    
    private void SavePrefJuristic(String Key, String value) {
	    SharedPreferences SPF = this.getSharedPreferences("Juristic_Position", MODE_PRIVATE);
	    SharedPreferences.Editor Editer = SPF.edit();
        // Clearing before the put leaves the file holding only this one key after each save; every
        // save method here does the same.
        Editer.clear();
	    Editer.putString(Key, value);
	    // commit writes synchronously, so the reload right after a save sees the new value.
	    Editer.commit();
	}
    
	private void SavePrefFileLocation(String Key, String value) {
	    SharedPreferences SPF = this.getSharedPreferences("Save_File_Location", MODE_PRIVATE);
	    SharedPreferences.Editor Editer = SPF.edit();
        Editer.clear();
	    Editer.putString(Key, value);
	    Editer.commit();
	}

	private void SavePrefForJuristicRadio(String Key, int value) {
		SharedPreferences SPF = this.getSharedPreferences("Juristic_dialog", MODE_PRIVATE);
		SharedPreferences.Editor Editer = SPF.edit();
        Editer.clear();
		Editer.putInt(Key, value);
		Editer.commit();
	}

	private int LoadPrefJuristicRadio(String Key) {
		SharedPreferences SPF = this.getSharedPreferences("Juristic_dialog", MODE_PRIVATE);
		// Defaults to 1, the first radio button, which matches the HANFI default of
		// LoadPrefJuristic.
		int status = SPF.getInt(Key, 1);
		return (status);
	}

    private void SavePrefForAzaanDialoge(String Key, int value) {
        SharedPreferences SPF = this.getSharedPreferences("Azaan_Dialog", MODE_PRIVATE);
        SharedPreferences.Editor Editer = SPF.edit();
        Editer.clear();
        Editer.putInt(Key, value);
        Editer.commit();
    }

    private int LoadPrefAzaanDialoge(String Key) {
        SharedPreferences SPF = this.getSharedPreferences("Azaan_Dialog", MODE_PRIVATE);
        // Defaults to 1, the built-in sound.
        int status = SPF.getInt(Key, 1);
        return (status);
    }
	
	private void SavePrefnew_Alarm_State(String Key, boolean value)
 	{
 	    // Only ever written with true on this screen; the flag is set by the country, city,
 	    // juristic and daylight changes.
 	    SharedPreferences SPF = this.getSharedPreferences("new_Alarm_State", MODE_PRIVATE);
 	    SharedPreferences.Editor Editer = SPF.edit();
         Editer.clear();
 	    Editer.putBoolean(Key, value);
 	    Editer.commit();

 	}

    private boolean Load_Daylight_Status_On_or_Off(String Key){
        SharedPreferences SPF = this.getSharedPreferences("daylight_status", MODE_PRIVATE);
        // Defaults to false, so the status reads as off until it is saved.
        boolean status = SPF.getBoolean(Key, false);
        return status;
    }

    private void Save_Daylight_Status_On_or_Off(String Key,boolean value){
        SharedPreferences SPF = this.getSharedPreferences("daylight_status", MODE_PRIVATE);
        SharedPreferences.Editor Editer = SPF.edit();
        Editer.clear();
        Editer.putBoolean(Key, value);
        Editer.commit();
    }

    private int Load_Daylight_Time(String Key){
        SharedPreferences SPF = this.getSharedPreferences("daylight_Time", MODE_PRIVATE);
        // Defaults to 0 when no offset has been saved.
        int status = SPF.getInt(Key, 0);
        return status;
    }

    private void Save_Daylight_Time(String Key,int value){
        SharedPreferences SPF = this.getSharedPreferences("daylight_Time", MODE_PRIVATE);
        SharedPreferences.Editor Editer = SPF.edit();
        Editer.clear();
        Editer.putInt(Key, value);
        Editer.commit();
    }

    /**
     * Players that were already released and set to null by a dismiss handler are skipped.
     */
    @Override
    protected void onDestroy() {
        // The preview players are released with the screen.
        if (m_Player != null) {
            m_Player.release();
        }
        if (m_picked_player != null) {
            m_picked_player.release();
        }
        if (m_recorded_player != null) {
            m_recorded_player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
