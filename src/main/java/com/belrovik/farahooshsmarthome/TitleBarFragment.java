/*
 * Builds the top bar that each screen of the app hosts. The simple class name of the hosting
 * activity decides the bar's title, which buttons show and where each button leads. onCreateView
 * first reads the selected language from LanguageDatabase into language and binds the four views.
 * For screens with a timer or alarm option it also reads the home row through HomeDatabaseHelper
 * to set userNumber, which then decides whether a button shows. The three click listeners re-read
 * the activity class name and its intent extras at click time, carrying home and device
 * identifiers into the next screen. The back button walks the timer screens backward one step at a
 * time, until it reaches the device screen recorded in Activity_name.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Title bar inflated from the up_bar layout. The simple class name of getActivity() picks the title text and
 * which of the edit and timer buttons show or what background they get. The stored language code
 * picks between three title texts per screen. A class name that matches no branch leaves both
 * buttons as the layout defines them and sets no title.
 */
public final class TitleBarFragment extends androidx.fragment.app.Fragment {
	/**
	 * Static, so one set of view references is shared by every instance; each onCreateView call
	 * replaces them with the views of the layout it just inflated.
	 */
	private static Button backButton;
	private static Button editButton;
	private static Button timerButton;
	/**
	 * Shows either a fixed title in the stored language or the device_name extra, depending on the
	 * screen.
	 */
	private static TextView titleText;
	/**
	 * Given the first chance to handle an options menu item in onOptionsItemSelected.
	 */
	private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
	/**
	 * Holds "0", "1" or "2" once loadLanguage finds a flag set to "1"; each value picks one of the
	 * three title strings per screen.
	 */
	public String language;
	HomeDatabaseHelper homeDatabase;
	LanguageDatabase languageDatabase;
	/**
	 * Set only by loadHomeName from column 2 of the home row; an empty value hides the timer or
	 * edit button on the screens that check it.
	 */
	String userNumber;

	/**
	 * Reads every row the cursor returns, so with several rows the last one decides both the
	 * returned name and userNumber. With no rows the name stays " " and userNumber keeps whatever it
	 * held before, which is null on a new instance.
	 */
	private String loadHomeName(String home_id) {
		String home_name = " ";
		// Column 1 of the home row is taken as the name and column 2 as the user number.
		Cursor homeData = homeDatabase.getHomeById(home_id);
		while (homeData.moveToNext()) {
			home_name = homeData.getString(1);
			userNumber = homeData.getString(2);
		}
		homeData.close();
		return home_name;
	}

	// Reads the selected language, inserting a default row when the table is empty
	private void loadLanguage() {
		Cursor languageData;
		// Re-queries after each successful insert, so an empty table ends with one default row
		// whose first flag is "1". If insertLanguage returns false the loop stops with the empty
		// cursor, already closed.
		do {
			languageData = languageDatabase.getLanguages();
			// A count above zero means at least one language row exists, so the open cursor is
			// kept for the read below instead of being closed.
			if (languageData.getCount() > 0) {
				break;
			}
			languageData.close();
		} while (languageDatabase.insertLanguage("1", "0", "0"));
		// Within one row the flags are checked in column order, so a later "1" overwrites an
		// earlier one: a row of "1", "0", "1" ends with language "2". Across rows the last row
		// wins. If no flag is "1", language keeps its earlier value, null on a new instance.
		// String.matches with "1" succeeds only for exactly "1".
		while (languageData.moveToNext()) {
			if (languageData.getString(1).matches("1")) {
				language = "0";
			}
			if (languageData.getString(2).matches("1")) {
				language = "1";
			}
			if (languageData.getString(3).matches("1")) {
				language = "2";
			}
		}
		languageData.close();
	}
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View mainView = inflater.inflate(com.belrovik.farahooshsmarthome.R.layout.up_bar, container, false);
		languageDatabase = new LanguageDatabase(getActivity());
		// Runs before any view lookup, so language is already set when the title is written later.
		loadLanguage();

		titleText = mainView.findViewById(com.belrovik.farahooshsmarthome.R.id.title_tx);
		backButton = mainView.findViewById(com.belrovik.farahooshsmarthome.R.id.back_btn);
		editButton = mainView.findViewById(com.belrovik.farahooshsmarthome.R.id.edit_button);
		// The button id is search_btn, but the code uses it as the timer button: it gets the
		// chronometer background and opens timer_1.
		timerButton = mainView.findViewById(com.belrovik.farahooshsmarthome.R.id.search_btn);
		homeDatabase = new HomeDatabaseHelper(getActivity());
		// Reads the language table again after the database helper is built; the title branches
		// below use the value left by this call.
		loadLanguage();
		// Each branch compares the whole simple class name, since String.matches must match the
		// entire string. Names like "reley" and "reley_real_time" therefore never match each
		// other, and only the first matching branch runs. The names contain no regex
		// metacharacters, so each test behaves as plain equality.
		if (getActivity().getClass().getSimpleName().matches("MainActivity")) {
			editButton.setVisibility(View.INVISIBLE);
			timerButton.setVisibility(View.INVISIBLE);
			// A language value other than "0", "1" or "2" matches none of the three tests and
			// leaves the title as the layout sets it.
			if (language.matches("0")) {
				titleText.setText("افزودن دستگاه");
			} else if (language.matches("1")) {
				titleText.setText("Adding new device");
			} else if (language.matches("2")) {
				titleText.setText("yeni alet eklemek");
			}

		} else if (getActivity().getClass().getSimpleName().matches("audio")) {
			timerButton.setVisibility(View.INVISIBLE);
			// Device screens show the device's own name, passed as the device_name extra, instead
			// of a fixed title, so their intent must carry extras.
			titleText.setText(getActivity().getIntent().getExtras().getString("device_name"));
		} else if (getActivity().getClass().getSimpleName().matches("curtain")) {
			timerButton.setVisibility(View.INVISIBLE);
			titleText.setText(getActivity().getIntent().getExtras().getString("device_name"));

		} else if (getActivity().getClass().getSimpleName().matches("door")) {
			timerButton.setVisibility(View.INVISIBLE);
			titleText.setText(getActivity().getIntent().getExtras().getString("device_name"));

		} else if (getActivity().getClass().getSimpleName().matches("device_list")) {
			// The timer button stays visible here with the menu_set background, and the edit
			// button keeps its layout state.
			timerButton.setBackgroundResource(com.belrovik.farahooshsmarthome.R.drawable.menu_set);
			if (language.matches("0")) {
				titleText.setText("لیست دستگاه ها");
			} else if (language.matches("1")) {
				titleText.setText("Devices list");
			} else if (language.matches("2")) {
				titleText.setText("Aletlerin listesi");
			}
		} else if (getActivity().getClass().getSimpleName().matches("reley")) {
			// loadHomeName has to run before the userNumber check, because it is the only step that
			// sets userNumber. The timer button shows, with the chronometer background, only when the
			// user number read for this home is non-empty.
			loadHomeName(getActivity().getIntent().getExtras().getString("home_id"));
			// An empty user number hides the timer button. Any other value keeps it visible with
			// the chronometer icon, and its listener opens timer_1 for this screen.
			if (userNumber.matches("")) 
				timerButton.setVisibility(View.INVISIBLE);
			else timerButton.setBackgroundResource(com.belrovik.farahooshsmarthome.R.drawable.chronometer);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("خروجی رله ای");
			} else if (language.matches("1")) {
				titleText.setText("Relay outputs");
			} else if (language.matches("2")) {
				titleText.setText("röle çıkışı");
			}

		} else if (getActivity().getClass().getSimpleName().matches("reley_real_time")) {
			timerButton.setVisibility(View.INVISIBLE);
			// The edit button stays visible with the menu_set icon; its listener sends this screen
			// to realtime_reley_set.
			editButton.setBackgroundResource(com.belrovik.farahooshsmarthome.R.drawable.menu_set);
			if (language.matches("0")) {
				titleText.setText("خروجی رله ای لحظه ای");
			} else if (language.matches("1")) {
				titleText.setText("Instantaneous output");
			} else if (language.matches("2")) {
				titleText.setText("Anlık çikiş");
			}
		} else if (getActivity().getClass().getSimpleName().matches("realtime_reley_set")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("تنظیم خروجی رله ای لحظه ای ");
			} else if (language.matches("1")) {
				titleText.setText("Setting instantaneous relay output");
			} else if (language.matches("2")) {
				titleText.setText("Anlık Röle çıkışını ayarlayın");
			}
		} else if (getActivity().getClass().getSimpleName().matches("lightswitch")) {
			// Same rule as the reley screen, but the title is the device_name extra and the edit
			// button keeps its layout state.
			loadHomeName(getActivity().getIntent().getExtras().getString("home_id"));
			if (userNumber.matches("")) 
				timerButton.setVisibility(View.INVISIBLE);
			else timerButton.setBackgroundResource(com.belrovik.farahooshsmarthome.R.drawable.chronometer);
			titleText.setText(getActivity().getIntent().getExtras().getString("device_name"));

		} else if (getActivity().getClass().getSimpleName().matches("rfsocket")) {
			// Here the home is loaded but the timer button is hidden whatever userNumber holds.
			loadHomeName(getActivity().getIntent().getExtras().getString("home_id"));
			timerButton.setVisibility(View.INVISIBLE);
			titleText.setText(getActivity().getIntent().getExtras().getString("device_name"));

		} else if (getActivity().getClass().getSimpleName().matches("roller")) {
			timerButton.setVisibility(View.INVISIBLE);
			titleText.setText(getActivity().getIntent().getExtras().getString("device_name"));
		} else if (getActivity().getClass().getSimpleName().matches("wifi_light")) {
			// Same userNumber rule as lightswitch; the timer listener below has a wifi_light
			// branch that also forwards device_name.
			loadHomeName(getActivity().getIntent().getExtras().getString("home_id"));
			if (userNumber.matches("")) 
				timerButton.setVisibility(View.INVISIBLE);
			else timerButton.setBackgroundResource(com.belrovik.farahooshsmarthome.R.drawable.chronometer);
			titleText.setText(getActivity().getIntent().getExtras().getString("device_name"));

		} else if (getActivity().getClass().getSimpleName().matches("tv")) {
			timerButton.setVisibility(View.INVISIBLE);
			titleText.setText(getActivity().getIntent().getExtras().getString("device_name"));

		} else if (getActivity().getClass().getSimpleName().matches("cool")) {
			timerButton.setVisibility(View.INVISIBLE);
			titleText.setText(getActivity().getIntent().getExtras().getString("device_name"));

		} else if (getActivity().getClass().getSimpleName().matches("register_admin")) {
			// The registration, settings, timer-step and alarm-list screens from here on hide both
			// the timer and the edit button, so only back remains; each sets a fixed title per
			// language.
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("تعریف مدیر");
			} else if (language.matches("1")) {
				titleText.setText("Add Admin");
			} else if (language.matches("2")) {
				titleText.setText("müsürün anlatması");
			}

		} else if (getActivity().getClass().getSimpleName().matches("register_home")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("تعریف خانه");
			} else if (language.matches("1")) {
				titleText.setText("Add Home ");
			} else if (language.matches("2")) {
				titleText.setText("yeni evin anlatması");
			}
		} else if (getActivity().getClass().getSimpleName().matches("voltaj_set")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("تنظیمات ولتاژ و زمان");
			} else if (language.matches("1")) {
				titleText.setText("Voltage settings ");
			} else if (language.matches("2")) {
				titleText.setText("voltaj ayarları");
			}
		} else if (getActivity().getClass().getSimpleName().matches("set_dama")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("تنظیمات دما");
			} else if (language.matches("1")) {
				titleText.setText("Temperature settings ");
			} else if (language.matches("2")) {
				titleText.setText("isı ayarları");
			}
		} else if (getActivity().getClass().getSimpleName().matches("send_sharj")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("ارسال شارژ به سیم کارت دستگاه");
			} else if (language.matches("1")) {
				titleText.setText("Recharging SIM card");
			} else if (language.matches("2")) {
				titleText.setText("Aletın SIM kartına bir şarj göndermek");
			}
		} else if (getActivity().getClass().getSimpleName().matches("Inquiry")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("استعلام شارژ سیم کارت دستگاه");
			} else if (language.matches("1")) {
				titleText.setText("Checking simcard main balance");
			} else if (language.matches("2")) {
				titleText.setText("Aletın SIM kart şarjını soruşturması");
			}

		} else if (getActivity().getClass().getSimpleName().matches("timer_1")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("تنظیم تایمر");
			} else if (language.matches("1")) {
				titleText.setText("Timer Setting");
			} else if (language.matches("2")) {
				titleText.setText("Zaman ayarı");
			}
		} else if (getActivity().getClass().getSimpleName().matches("timer_2")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("کدام کلید؟");
			} else if (language.matches("1")) {
				titleText.setText("Which key?");
			} else if (language.matches("2")) {
				titleText.setText("Hangi doğme?");
			}
		} else if (getActivity().getClass().getSimpleName().matches("alarm")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("سنسور بی سیم");
			} else if (language.matches("1")) {
				titleText.setText("Wireless sensor");
			} else if (language.matches("2")) {
				titleText.setText("Kablosuz Sensörü");
			}
		} else if (getActivity().getClass().getSimpleName().matches("timer_3")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("کدام روز؟");
			} else if (language.matches("1")) {
				titleText.setText("What day?");
			} else if (language.matches("2")) {
				titleText.setText("Hangi gün?");
			}
		} else if (getActivity().getClass().getSimpleName().matches("timer_4")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("از ساعت؟");
			} else if (language.matches("1")) {
				titleText.setText("Start time");
			} else if (language.matches("2")) {
				titleText.setText("Bu saatten");
			}
		} else if (getActivity().getClass().getSimpleName().matches("timer_5")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("تا ساعت؟");
			} else if (language.matches("1")) {
				titleText.setText("End time");
			} else if (language.matches("2")) {
				titleText.setText("Bu saata kadar");
			}
		} else if (getActivity().getClass().getSimpleName().matches("user_managment")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("مدیریت کاربران");
			} else if (language.matches("1")) {
				titleText.setText("User managment");
			} else if (language.matches("2")) {
				titleText.setText("kullanıncıların yönetimi");
			}
		} else if (getActivity().getClass().getSimpleName().matches("register_user")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("اضافه کردن کاربر ");
			} else if (language.matches("1")) {
				titleText.setText("Adding user");
			} else if (language.matches("2")) {
				titleText.setText("Kullanıncı eklemek");
			}

		} else if (getActivity().getClass().getSimpleName().matches("lcd_set")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("کنترل ال سی دی ");
			} else if (language.matches("1")) {
				titleText.setText("Turn on/off lcd back light ");
			} else if (language.matches("2")) {
				titleText.setText("LCD'nin  deneti");
			}
		} else if (getActivity().getClass().getSimpleName().matches("input_setting")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("حالت ورودی ها");
			} else if (language.matches("1")) {
				titleText.setText("Inputs mood ");
			} else if (language.matches("2")) {
				titleText.setText("giriş şekli");
			}
		} else if (getActivity().getClass().getSimpleName().matches("input_setting_set")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("تنظیم نهایی");
			} else if (language.matches("1")) {
				titleText.setText("Final setting");
			} else if (language.matches("2")) {
				titleText.setText("son ayarı");
			}
		} else if (getActivity().getClass().getSimpleName().matches("alert_manamge")) {
			// On this screen userNumber decides the edit button instead of the timer button. The
			// timer button is always hidden.
			loadHomeName(getActivity().getIntent().getExtras().getString("home_id"));
			timerButton.setVisibility(View.INVISIBLE);
			if (userNumber.matches("")) 
				editButton.setVisibility(View.INVISIBLE);
			else editButton.setBackgroundResource(com.belrovik.farahooshsmarthome.R.drawable.menu_set);
			if (language.matches("0")) {
				titleText.setText("دزدگیر");
			} else if (language.matches("1")) {
				titleText.setText("Burglar alarm");
			} else if (language.matches("2")) {
				titleText.setText("Alarm sistemi");
			}
		} else if (getActivity().getClass().getSimpleName().matches("creat_password")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("امنیت");
			} else if (language.matches("1")) {
				titleText.setText("Security");
			} else if (language.matches("2")) {
				titleText.setText("güvenlik");
			}
		} else if (getActivity().getClass().getSimpleName().matches("alert_list")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("اضافه و حذف سنسور بی سیم");
			} else if (language.matches("1")) {
				titleText.setText("Add or remove wireless sensor");
			} else if (language.matches("2")) {
				titleText.setText("Kablosuz Sensör ekleme ve silmesi");
			}
		} else if (getActivity().getClass().getSimpleName().matches("help")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("راهنما");
			} else if (language.matches("1")) {
				titleText.setText("User guide");
			} else if (language.matches("2")) {
				titleText.setText("kılavuz");
			}
		}else if (getActivity().getClass().getSimpleName().matches("alarm_add_items")) {
			timerButton.setVisibility(View.INVISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			if (language.matches("0")) {
				titleText.setText("اضافه کردن ریموت وسنسور");
			} else if (language.matches("1")) {
				titleText.setText("Add Remote and Sensor");
			} else if (language.matches("2")) {
				titleText.setText("Uzaktan Kumanda ve Sensör Ekle");
			}
		}
		// Every branch builds an intent, so startActivity(veri) always receives a non-null one. Each branch
		// reads extras from the current intent, so getExtras() must be non-null on any screen
		// where this button is visible.
		editButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent veri = null;
				// From reley_real_time the edit button opens realtime_reley_set. It forwards the
				// home, SIM number, device and device name, and names this screen in
				// Activity_name.
				if (getActivity().getClass().getSimpleName().matches("reley_real_time")) {
					veri = new Intent(getActivity(), realtime_reley_set.class);
					veri.putExtra("home_id", getActivity().getIntent().getExtras().getString("home_id"));
					veri.putExtra("home_sim_number", getActivity().getIntent().getExtras().getString("home_sim_number"));
					veri.putExtra("device_id", getActivity().getIntent().getExtras().getString("device_id"));
					veri.putExtra("Activity_name", "reley_real_time");
					veri.putExtra("device_name", getActivity().getIntent().getExtras().getString("device_name"));
				}
				else if (getActivity().getClass().getSimpleName().matches("alert_manamge")) {
					// From alert_manamge it opens alert_manameg_sett without device_name, passing
					// the origin in both Activity_name keys.
					veri = new Intent(getActivity(), alert_manameg_sett.class);
					veri.putExtra("home_id", getActivity().getIntent().getExtras().getString("home_id"));
					veri.putExtra("home_sim_number", getActivity().getIntent().getExtras().getString("home_sim_number"));
					veri.putExtra("device_id", getActivity().getIntent().getExtras().getString("device_id"));
					veri.putExtra("Activity_name", "alert_manamge");
					veri.putExtra("Activity_name_timer_active", "alert_manamge");
				}else {
					// Any other screen opens update_form, with Activity_name set to the current
					// class name and the device name sent twice, under device_name and name.
					veri = new Intent(getActivity(), update_form.class);
					veri.putExtra("home_id", getActivity().getIntent().getExtras().getString("home_id"));
					veri.putExtra("device_id", getActivity().getIntent().getExtras().getString("device_id"));
					veri.putExtra("device_name", getActivity().getIntent().getExtras().getString("device_name"));
					veri.putExtra("home_sim_number", getActivity().getIntent().getExtras().getString("home_sim_number"));
					veri.putExtra("Activity_name", getActivity().getClass().getSimpleName());
					veri.putExtra("name", getActivity().getIntent().getExtras().getString("device_name"));
				}
				startActivity(veri);
			}

		});

		// Only the four screens below build an intent. Any other screen returns without calling
		// startActivity(intent). Activity_name and Activity_name_timer_active carry the same origin name into
		// timer_1.
		timerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Assigned only in the four branches below; the else returns before startActivity
				// is reached.
				Intent intent = null;
				// Each branch opens timer_1 with the home, SIM number and device. Lightswitch and
				// wifi_light also pass device_name, while reley and rfsocket do not.
				if (getActivity().getClass().getSimpleName().matches("reley")) {
					intent = new Intent(getActivity(), timer_1.class);
					intent.putExtra("home_id", getActivity().getIntent().getExtras().getString("home_id"));
					intent.putExtra("home_sim_number", getActivity().getIntent().getExtras().getString("home_sim_number"));
					intent.putExtra("device_id", getActivity().getIntent().getExtras().getString("device_id"));
					intent.putExtra("Activity_name", "reley");
					intent.putExtra("Activity_name_timer_active", "reley");
				} else if (getActivity().getClass().getSimpleName().matches("lightswitch")) {
					intent = new Intent(getActivity(), timer_1.class);
					intent.putExtra("home_id", getActivity().getIntent().getExtras().getString("home_id"));
					intent.putExtra("home_sim_number", getActivity().getIntent().getExtras().getString("home_sim_number"));
					intent.putExtra("device_id", getActivity().getIntent().getExtras().getString("device_id"));
					intent.putExtra("Activity_name", "lightswitch");
					intent.putExtra("Activity_name_timer_active", "lightswitch");
					intent.putExtra("device_name", getActivity().getIntent().getExtras().getString("device_name"));
				} else if (getActivity().getClass().getSimpleName().matches("rfsocket")) {
					intent = new Intent(getActivity(), timer_1.class);
					intent.putExtra("home_id", getActivity().getIntent().getExtras().getString("home_id"));
					intent.putExtra("home_sim_number", getActivity().getIntent().getExtras().getString("home_sim_number"));
					intent.putExtra("device_id", getActivity().getIntent().getExtras().getString("device_id"));
					intent.putExtra("Activity_name", "rfsocket");
					intent.putExtra("Activity_name_timer_active", "rfsocket");
				} else if (getActivity().getClass().getSimpleName().matches("wifi_light")) {
					intent = new Intent(getActivity(), timer_1.class);
					intent.putExtra("home_id", getActivity().getIntent().getExtras().getString("home_id"));
					intent.putExtra("home_sim_number", getActivity().getIntent().getExtras().getString("home_sim_number"));
					intent.putExtra("device_id", getActivity().getIntent().getExtras().getString("device_id"));
					intent.putExtra("Activity_name", "wifi_light");
					intent.putExtra("Activity_name_timer_active", "wifi_light");
					intent.putExtra("device_name", getActivity().getIntent().getExtras().getString("device_name"));
				} else {
					return;
				}
				startActivity(intent);
			}
		});

		// return to the previous page
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = null;
				// Branches that call startActivity and return at once skip the home extras
				// appended at the end of the listener, so first opens with no extras.
				if (getActivity().getClass().getSimpleName().matches("register_admin")) {
					intent = new Intent(getActivity().getApplicationContext(), first.class);
					startActivity(intent);
					return;

				} else if (getActivity().getClass().getSimpleName().matches("register_home")) {
					intent = new Intent(getActivity().getApplicationContext(), first.class);
					startActivity(intent);
					return;

				} 
				else if (getActivity().getClass().getSimpleName().matches("MainActivity")) {
					// These extras are written again by the shared lines at the end. putExtra
					// replaces a key, so the same values end up in the intent.
					intent = new Intent(getActivity().getApplicationContext(), device_list.class);
					intent.putExtra("home_id", getActivity().getIntent().getExtras().getString("home_id"));
					intent.putExtra("home_sim_number", getActivity().getIntent().getExtras().getString("home_sim_number"));
				} else if (getActivity().getClass().getSimpleName().matches("device_list")) {
					intent = new Intent(getActivity().getApplicationContext(), first.class);
					startActivity(intent);
					return;

				} else if (getActivity().getClass().getSimpleName().matches("realtime_reley_set")) {
					// realtime_reley_set returns to reley_real_time with home_id and device_id
					// here and home_sim_number added at the end; device_name is not forwarded.
					intent = new Intent(getActivity().getApplicationContext(), reley_real_time.class);
					intent.putExtra("home_id", getActivity().getIntent().getExtras().getString("home_id"));
					intent.putExtra("device_id", getActivity().getIntent().getExtras().getString("device_id"));
				}else if (getActivity().getClass().getSimpleName().matches("timer_1")) {
					// timer_1 goes back to the device screen named in its Activity_name extra. The
					// four names here match the four origins the timer button sends, and any other
					// name falls back to device_list.
					if (getActivity().getIntent().getExtras().getString("Activity_name").matches("reley")) {
						intent = new Intent(getActivity(), reley.class);
					} else if (getActivity().getIntent().getExtras().getString("Activity_name").matches("wifi_light")) {
						intent = new Intent(getActivity(), wifi_light.class);
					} else if (getActivity().getIntent().getExtras().getString("Activity_name").matches("rfsocket")) {
						intent = new Intent(getActivity(), rfsocket.class);
					} else if (getActivity().getIntent().getExtras().getString("Activity_name").matches("lightswitch")) {
						intent = new Intent(getActivity(), lightswitch.class);
					} else {
						intent = new Intent(getActivity(), device_list.class);
					}
					// These four extras are added whichever screen timer_1 returns to, including
					// the device_list fallback.
					intent.putExtra("home_id", getActivity().getIntent().getExtras().getString("home_id"));
					intent.putExtra("home_sim_number", getActivity().getIntent().getExtras().getString("home_sim_number"));
					intent.putExtra("device_id", getActivity().getIntent().getExtras().getString("device_id"));
					intent.putExtra("device_name", getActivity().getIntent().getExtras().getString("device_name"));
				} else if (getActivity().getClass().getSimpleName().matches("timer_2")) {
					// Back steps through the timer screens in reverse: timer_5 to timer_4, timer_4
					// to timer_3, timer_3 to timer_2, and timer_2 to timer_1. Each step copies
					// Activity_name forward and sets Activity_name_timer_active from
					// Activity_name, so the origin screen survives the whole chain.
					intent = new Intent(getActivity(), timer_1.class);
					intent.putExtra("home_id", getActivity().getIntent().getExtras().getString("home_id"));
					intent.putExtra("home_sim_number", getActivity().getIntent().getExtras().getString("home_sim_number"));
					intent.putExtra("device_id", getActivity().getIntent().getExtras().getString("device_id"));
					intent.putExtra("device_name", getActivity().getIntent().getExtras().getString("device_name"));
					intent.putExtra("Activity_name", getActivity().getIntent().getExtras().getString("Activity_name"));
					intent.putExtra("Activity_name_timer_active", getActivity().getIntent().getExtras().getString("Activity_name"));
				}

				else if (getActivity().getClass().getSimpleName().matches("timer_3")) {
					// status is carried back from timer_3 on, so timer_2 receives the value the
					// forward flow placed there.
					intent = new Intent(getActivity(), timer_2.class);
					intent.putExtra("home_id", getActivity().getIntent().getExtras().getString("home_id"));
					intent.putExtra("home_sim_number", getActivity().getIntent().getExtras().getString("home_sim_number"));
					intent.putExtra("device_id", getActivity().getIntent().getExtras().getString("device_id"));
					intent.putExtra("device_name", getActivity().getIntent().getExtras().getString("device_name"));
					intent.putExtra("Activity_name", getActivity().getIntent().getExtras().getString("Activity_name"));
					intent.putExtra("status", getActivity().getIntent().getExtras().getString("status"));
					intent.putExtra("Activity_name_timer_active", getActivity().getIntent().getExtras().getString("Activity_name"));

				} else if (getActivity().getClass().getSimpleName().matches("timer_4")) {
					// Going back to timer_3 also restores item_name, device_id_send and parameter,
					// the values chosen on the later steps.
					intent = new Intent(getActivity(), timer_3.class);
					intent.putExtra("home_id", getActivity().getIntent().getExtras().getString("home_id"));
					intent.putExtra("home_sim_number", getActivity().getIntent().getExtras().getString("home_sim_number"));
					intent.putExtra("device_id", getActivity().getIntent().getExtras().getString("device_id"));
					intent.putExtra("device_name", getActivity().getIntent().getExtras().getString("device_name"));
					intent.putExtra("Activity_name", getActivity().getIntent().getExtras().getString("Activity_name"));
					intent.putExtra("status", getActivity().getIntent().getExtras().getString("status"));
					intent.putExtra("Activity_name_timer_active", getActivity().getIntent().getExtras().getString("Activity_name"));
					intent.putExtra("item_name", getActivity().getIntent().getExtras().getString("item_name"));
					intent.putExtra("device_id_send", getActivity().getIntent().getExtras().getString("device_id_send"));
					intent.putExtra("parameter", getActivity().getIntent().getExtras().getString("parameter"));
				}

				else if (getActivity().getClass().getSimpleName().matches("timer_5")) {
					// timer_4 additionally gets day back, along with the values timer_3 receives.
					intent = new Intent(getActivity(), timer_4.class);
					intent.putExtra("home_id", getActivity().getIntent().getExtras().getString("home_id"));
					intent.putExtra("home_sim_number", getActivity().getIntent().getExtras().getString("home_sim_number"));
					intent.putExtra("device_id", getActivity().getIntent().getExtras().getString("device_id"));
					intent.putExtra("device_name", getActivity().getIntent().getExtras().getString("device_name"));
					intent.putExtra("Activity_name", getActivity().getIntent().getExtras().getString("Activity_name"));
					intent.putExtra("item_name", getActivity().getIntent().getExtras().getString("item_name"));
					intent.putExtra("Activity_name_timer_active", getActivity().getIntent().getExtras().getString("Activity_name"));
					intent.putExtra("status", getActivity().getIntent().getExtras().getString("status"));
					intent.putExtra("day", getActivity().getIntent().getExtras().getString("day"));
					intent.putExtra("device_id_send", getActivity().getIntent().getExtras().getString("device_id_send"));
					intent.putExtra("parameter", getActivity().getIntent().getExtras().getString("parameter"));
				} else if (getActivity().getClass().getSimpleName().matches("input_setting")) {

					// input_setting returns to device_list and forwards its own Activity_name
					// extra.
					intent = new Intent(getActivity(), device_list.class);
					intent.putExtra("home_id", getActivity().getIntent().getExtras().getString("home_id"));
					intent.putExtra("home_sim_number", getActivity().getIntent().getExtras().getString("home_sim_number"));
					intent.putExtra("Activity_name", getActivity().getIntent().getExtras().getString("Activity_name"));
				} else if (getActivity().getClass().getSimpleName().matches("input_setting_set")) {

					// input_setting_set, alert_list and alarm_add_items build a bare intent and
					// rely on the shared lines below for home_id and home_sim_number.
					intent = new Intent(getActivity(), input_setting.class);
				} else if (getActivity().getClass().getSimpleName().matches("creat_password")) {
					intent = new Intent(getActivity(), first.class);
					startActivity(intent);
					return;
				} else if (getActivity().getClass().getSimpleName().matches("help")) {
					intent = new Intent(getActivity(), first.class);
					startActivity(intent);
					return;
				} else if (getActivity().getClass().getSimpleName().matches("alert_list")) {
					// The alarm screens unwind from alarm_add_items to alert_list to
					// alert_manamge.
					intent = new Intent(getActivity(), alert_manamge.class);
				} else if (getActivity().getClass().getSimpleName().matches("alarm_add_items")) {
					intent = new Intent(getActivity(), alert_list.class);
				} else {
					// Any screen without its own branch, including the device screens, returns to
					// device_list with the home extras below.
					intent = new Intent(getActivity().getApplicationContext(), device_list.class);
				}
				// Reached by every branch that did not return early; these two keys let the target
				// screen reload the same home.
				intent.putExtra("home_id", getActivity().getIntent().getExtras().getString("home_id"));
				intent.putExtra("home_sim_number", getActivity().getIntent().getExtras().getString("home_sim_number"));
				startActivity(intent);
			}
		});

		// The listeners read the screen name and extras through getActivity at click time, not
		// from values captured here.
		return mainView;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle gets the first chance at the item; when it reports the item handled,
		// the base class is not called.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
