/*
 * Runs a timed nine-letter word round. On creation it asks the server for words several times and
 * appends each reply's words to listadoArray2. The start button is enabled once the word at
 * puntero has arrived; pressing it lays that word's letters around nine TextViews and starts the
 * chronometer. Each correct guess advances puntero and shows the next word. When the chronometer
 * reads two minutes, play is locked and the solved count is posted if a user name is stored. The
 * positions button then opens splashActivity9 with that count, after an interstitial when one has
 * loaded.
 */
package app.damian.agu.ruedadepalabras.Letras9;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.damian.agu.ruedadepalabras.ClasesModeloNegocio.Palabra;
import app.damian.agu.ruedadepalabras.R;
import app.damian.agu.ruedadepalabras.eleccionRueda;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;

public class MainActivity9 extends AppCompatActivity {
	private EditText id;
	private int cantidad=0;
	/**
	 * Words guessed correctly in this round; shown in toasts, uploaded by cargarDatosJugada and
	 * passed on as the "cantPalabras" extra.
	 */
	private int cantResueltas=0;
	private TextView letra1, letra2, letra3, letra4, letra5, letra6,
			letra7, letra8, letra9;
	/**
	 * The word now on the wheel, set only by CargarLista2; validar compares the typed text against
	 * it ignoring case.
	 */
	private String palabra;
	private Chronometer cronometro;
	private InputMethodManager imm;
	/**
	 * Index into listadoArray2 of the word on screen; because it starts at 1, start needs at least
	 * two words loaded.
	 */
	private int puntero=1;
	/**
	 * Last chronometer text read on a tick; compared against "02:00" to end the round.
	 */
	private String tiempo="";
	SharedPreferences prefs;

	private InterstitialAd mInterstitialAd;
	/**
	 * Words from every server reply, in arrival order; it grows while the requests started in
	 * onCreate complete.
	 */
	ArrayList<String> listadoArray2 = new ArrayList<String>();


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rueda9letras);

		//Cargar publicidad
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		final Button cambio = (Button) findViewById(R.id.iniciar);
		id = (EditText) findViewById(R.id.editText);
		letra1 = (TextView) findViewById(R.id.textView1);
		letra2 = (TextView) findViewById(R.id.textView2);
		letra3 = (TextView) findViewById(R.id.textView3);
		letra4 = (TextView) findViewById(R.id.textView4);
		letra5 = (TextView) findViewById(R.id.textView5);
		letra6 = (TextView) findViewById(R.id.textView6);
		letra7 = (TextView) findViewById(R.id.textView7);
		letra8 = (TextView) findViewById(R.id.textView8);
		letra9 = (TextView) findViewById(R.id.textView9);
		final Button validar = (Button) findViewById(R.id.button);
		final Button btnPosiciones = (Button) findViewById(R.id.btnPosiciones);
		// Positions stay locked until time runs out; obtPalabras also reads this enabled state to
		// tell that the round is over.
		btnPosiciones.setEnabled(false);

		cronometro= (Chronometer)findViewById(R.id.chronometer2);

		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// Input and start stay disabled until words arrive; id's enabled state later marks that a
		// round is running.
		validar.setEnabled(false);
		id.setEnabled(false);
		cambio.setEnabled(false);
		prefs = getSharedPreferences("preferencias", Context.MODE_PRIVATE);

		// Eight separate requests, each appending its whole array, so the list can hold repeated
		// words and its order depends on which reply lands first.
		for (int j = 0; j < 8; j++){
			obtPalabras();
		}


		cambio.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Relies on listadoArray2 having an entry at puntero, which obtPalabras checks
				// before enabling this button.
				CargarLista2(listadoArray2, puntero);
				validar.setEnabled(true);
				id.setEnabled(true);
				// Resetting the base makes the display count from 00:00, which the tick check
				// depends on.
				cronometro.setBase(SystemClock.elapsedRealtime());
				cronometro.start();
				// Disabled so a running round cannot be restarted and its clock reset.
				cambio.setEnabled(false);
			}

		});

		validar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				cambio.setEnabled(false);
				// Only an exact match, ignoring case, counts; a wrong or empty answer goes to the
				// else branch.
				if (id.getText().toString().equalsIgnoreCase(palabra)) {
					Toast.makeText(
							getApplicationContext(),
							"bien " + (cantResueltas + 1), Toast.LENGTH_SHORT)
							.show();
					// al acabarse las palabras vuelve a la primera
					puntero = (puntero + 1) % listadoArray2.size();
					// With 16 words loaded and puntero at 15, the modulo gives 0, so the first
					// word is shown again.
					CargarLista2(listadoArray2, puntero);
					id.setText("");
					// Incremented after the toast, which is why the toast shows cantResueltas + 1.
					cantResueltas++;
					imm.hideSoftInputFromWindow(id.getWindowToken(),0);



				} else {
					Toast.makeText(getApplicationContext(),
							"mal ", Toast.LENGTH_SHORT).show();

					// A wrong guess only clears the field; puntero is unchanged, so the same word
					// stays on the wheel.
					id.setText("");
					imm.hideSoftInputFromWindow(id.getWindowToken(),0);
				}

			}

		});

		cronometro.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// The chronometer shows MM:SS below an hour, so two minutes reads "02:00".
				tiempo = cronometro.getText().toString();

				// An exact text match, checked on each tick, so the round ends on the tick that
				// shows two minutes.
				if (tiempo.equals("02:00")) {
					cronometro.stop();
					id.setEnabled(false);
					validar.setEnabled(false);
					Toast.makeText(getApplicationContext(),
							"SE ACAB\u00d3 EL TIEMPO",
							Toast.LENGTH_SHORT).show();
					Toast.makeText(getApplicationContext(),
							"Resolviste " + cantResueltas + " palabras",
							Toast.LENGTH_SHORT).show();
					// Enabling this also keeps obtPalabras from re-enabling start when a late
					// reply arrives.
					btnPosiciones.setEnabled(true);

					// getUsuario returns "" when no name is stored; in that case the score is not
					// posted from here.
					if (!(getUsuario().isEmpty())) {
						cargarDatosJugada(getUsuario(), cantResueltas);
					}

				}
			}

		});


		btnPosiciones.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Either path opens splashActivity9 with cantResueltas as "cantPalabras": from
				// onAdClosed when an ad has loaded, otherwise at once.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					mInterstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							Intent i = new Intent(getApplicationContext(),splashActivity9.class);
							i.putExtra("cantPalabras", cantResueltas);
							startActivity(i);
						}
					});

				} else {
					Log.d("TAG", "The interstitial wasn't loaded yet.");
					startActivity(new Intent(getApplicationContext(), splashActivity9.class).putExtra("cantPalabras", cantResueltas));
				}
			}
		});

	}


	//Obtenemos las palabras desde el servidor
	public void obtPalabras(){
		// Each call makes its own client and sends a POST with no parameters.
		AsyncHttpClient client= new AsyncHttpClient();
		String url= "http://wordgame.example/palabra9.php";

		client.post(url, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				// Only status 200 is parsed; other success codes add nothing to the list.
				if(statusCode == 200){

					obtDatosJSON2 (new String(responseBody));
					// se puede empezar si todavía no se jugó y ya llegó la palabra del puntero
					findViewById(R.id.iniciar).setEnabled(!id.isEnabled() && !findViewById(R.id.btnPosiciones).isEnabled() && listadoArray2.size() > puntero);

				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Failure only shows a toast with no retry; if every request fails, start stays
				// disabled.
				Toast.makeText(MainActivity9.this, "no se cargaron las palabras", Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * Shows word i of datos on the wheel in one of 18 layouts picked at random: cases 1–9 put the
	 * letters clockwise starting at letraN, cases 10–18 put them counterclockwise starting at
	 * letra9, letra8 and so on. The word needs at least nine characters, or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	public void CargarLista2(ArrayList<String> datos, int i){
		// Math.random() is in [0, 1), so 1 + r*18 falls in [1, 19) and the cast gives 1 to 18,
		// each equally likely.
		switch ((int) (1 + (Math.random() * 18))){
			case 1:
				letra1.setText(datos.get(i).substring(0, 1));
				letra2.setText(datos.get(i).substring(1, 2));
				letra3.setText(datos.get(i).substring(2, 3));
				letra4.setText(datos.get(i).substring(3, 4));
				letra5.setText(datos.get(i).substring(4, 5));
				letra6.setText(datos.get(i).substring(5, 6));
				letra7.setText(datos.get(i).substring(6, 7));
				letra8.setText(datos.get(i).substring(7, 8));
				letra9.setText(datos.get(i).substring(8, 9));
				break;
			case 2:
				letra2.setText(datos.get(i).substring(0, 1));
				letra3.setText(datos.get(i).substring(1, 2));
				letra4.setText(datos.get(i).substring(2, 3));
				letra5.setText(datos.get(i).substring(3, 4));
				letra6.setText(datos.get(i).substring(4, 5));
				letra7.setText(datos.get(i).substring(5, 6));
				letra8.setText(datos.get(i).substring(6, 7));
				letra9.setText(datos.get(i).substring(7, 8));
				letra1.setText(datos.get(i).substring(8, 9));
				break;
			case 3:
				// For "ABCDEFGHI", case 3 gives letra3=A through letra9=G, then letra1=H and
				// letra2=I.
				letra3.setText(datos.get(i).substring(0, 1));
				letra4.setText(datos.get(i).substring(1, 2));
				letra5.setText(datos.get(i).substring(2, 3));
				letra6.setText(datos.get(i).substring(3, 4));
				letra7.setText(datos.get(i).substring(4, 5));
				letra8.setText(datos.get(i).substring(5, 6));
				letra9.setText(datos.get(i).substring(6, 7));
				letra1.setText(datos.get(i).substring(7, 8));
				letra2.setText(datos.get(i).substring(8, 9));
				break;
			case 4:
				letra4.setText(datos.get(i).substring(0, 1));
				letra5.setText(datos.get(i).substring(1, 2));
				letra6.setText(datos.get(i).substring(2, 3));
				letra7.setText(datos.get(i).substring(3, 4));
				letra8.setText(datos.get(i).substring(4, 5));
				letra9.setText(datos.get(i).substring(5, 6));
				letra1.setText(datos.get(i).substring(6, 7));
				letra2.setText(datos.get(i).substring(7, 8));
				letra3.setText(datos.get(i).substring(8, 9));
				break;
			case 5:
				letra5.setText(datos.get(i).substring(0, 1));
				letra6.setText(datos.get(i).substring(1, 2));
				letra7.setText(datos.get(i).substring(2, 3));
				letra8.setText(datos.get(i).substring(3, 4));
				letra9.setText(datos.get(i).substring(4, 5));
				letra1.setText(datos.get(i).substring(5, 6));
				letra2.setText(datos.get(i).substring(6, 7));
				letra3.setText(datos.get(i).substring(7, 8));
				letra4.setText(datos.get(i).substring(8, 9));
				break;
			case 6:
				letra6.setText(datos.get(i).substring(0, 1));
				letra7.setText(datos.get(i).substring(1, 2));
				letra8.setText(datos.get(i).substring(2, 3));
				letra9.setText(datos.get(i).substring(3, 4));
				letra1.setText(datos.get(i).substring(4, 5));
				letra2.setText(datos.get(i).substring(5, 6));
				letra3.setText(datos.get(i).substring(6, 7));
				letra4.setText(datos.get(i).substring(7, 8));
				letra5.setText(datos.get(i).substring(8, 9));
				break;
			case 7:
				letra7.setText(datos.get(i).substring(0, 1));
				letra8.setText(datos.get(i).substring(1, 2));
				letra9.setText(datos.get(i).substring(2, 3));
				letra1.setText(datos.get(i).substring(3, 4));
				letra2.setText(datos.get(i).substring(4, 5));
				letra3.setText(datos.get(i).substring(5, 6));
				letra4.setText(datos.get(i).substring(6, 7));
				letra5.setText(datos.get(i).substring(7, 8));
				letra6.setText(datos.get(i).substring(8, 9));
				break;
			case 8:
				letra8.setText(datos.get(i).substring(0, 1));
				letra9.setText(datos.get(i).substring(1, 2));
				letra1.setText(datos.get(i).substring(2, 3));
				letra2.setText(datos.get(i).substring(3, 4));
				letra3.setText(datos.get(i).substring(4, 5));
				letra4.setText(datos.get(i).substring(5, 6));
				letra5.setText(datos.get(i).substring(6, 7));
				letra6.setText(datos.get(i).substring(7, 8));
				letra7.setText(datos.get(i).substring(8, 9));
				break;
			case 9:
				letra9.setText(datos.get(i).substring(0, 1));
				letra1.setText(datos.get(i).substring(1, 2));
				letra2.setText(datos.get(i).substring(2, 3));
				letra3.setText(datos.get(i).substring(3, 4));
				letra4.setText(datos.get(i).substring(4, 5));
				letra5.setText(datos.get(i).substring(5, 6));
				letra6.setText(datos.get(i).substring(6, 7));
				letra7.setText(datos.get(i).substring(7, 8));
				letra8.setText(datos.get(i).substring(8, 9));
				break;
			case 10:
				// For "ABCDEFGHI", case 10 gives letra9=A, letra8=B and so on down to letra1=I.
				letra9.setText(datos.get(i).substring(0, 1));
				letra8.setText(datos.get(i).substring(1, 2));
				letra7.setText(datos.get(i).substring(2, 3));
				letra6.setText(datos.get(i).substring(3, 4));
				letra5.setText(datos.get(i).substring(4, 5));
				letra4.setText(datos.get(i).substring(5, 6));
				letra3.setText(datos.get(i).substring(6, 7));
				letra2.setText(datos.get(i).substring(7, 8));
				letra1.setText(datos.get(i).substring(8, 9));
				break;
			case 11:
				letra8.setText(datos.get(i).substring(0, 1));
				letra7.setText(datos.get(i).substring(1, 2));
				letra6.setText(datos.get(i).substring(2, 3));
				letra5.setText(datos.get(i).substring(3, 4));
				letra4.setText(datos.get(i).substring(4, 5));
				letra3.setText(datos.get(i).substring(5, 6));
				letra2.setText(datos.get(i).substring(6, 7));
				letra1.setText(datos.get(i).substring(7, 8));
				letra9.setText(datos.get(i).substring(8, 9));
				break;
			case 12:
				letra7.setText(datos.get(i).substring(0, 1));
				letra6.setText(datos.get(i).substring(1, 2));
				letra5.setText(datos.get(i).substring(2, 3));
				letra4.setText(datos.get(i).substring(3, 4));
				letra3.setText(datos.get(i).substring(4, 5));
				letra2.setText(datos.get(i).substring(5, 6));
				letra1.setText(datos.get(i).substring(6, 7));
				letra9.setText(datos.get(i).substring(7, 8));
				letra8.setText(datos.get(i).substring(8, 9));
				break;
			case 13:
				letra6.setText(datos.get(i).substring(0, 1));
				letra5.setText(datos.get(i).substring(1, 2));
				letra4.setText(datos.get(i).substring(2, 3));
				letra3.setText(datos.get(i).substring(3, 4));
				letra2.setText(datos.get(i).substring(4, 5));
				letra1.setText(datos.get(i).substring(5, 6));
				letra9.setText(datos.get(i).substring(6, 7));
				letra8.setText(datos.get(i).substring(7, 8));
				letra7.setText(datos.get(i).substring(8, 9));
				break;
			case 14:
				letra5.setText(datos.get(i).substring(0, 1));
				letra4.setText(datos.get(i).substring(1, 2));
				letra3.setText(datos.get(i).substring(2, 3));
				letra2.setText(datos.get(i).substring(3, 4));
				letra1.setText(datos.get(i).substring(4, 5));
				letra9.setText(datos.get(i).substring(5, 6));
				letra8.setText(datos.get(i).substring(6, 7));
				letra7.setText(datos.get(i).substring(7, 8));
				letra6.setText(datos.get(i).substring(8, 9));
				break;
			case 15:
				letra4.setText(datos.get(i).substring(0, 1));
				letra3.setText(datos.get(i).substring(1, 2));
				letra2.setText(datos.get(i).substring(2, 3));
				letra1.setText(datos.get(i).substring(3, 4));
				letra9.setText(datos.get(i).substring(4, 5));
				letra8.setText(datos.get(i).substring(5, 6));
				letra7.setText(datos.get(i).substring(6, 7));
				letra6.setText(datos.get(i).substring(7, 8));
				letra5.setText(datos.get(i).substring(8, 9));
				break;
			case 16:
				letra3.setText(datos.get(i).substring(0, 1));
				letra2.setText(datos.get(i).substring(1, 2));
				letra1.setText(datos.get(i).substring(2, 3));
				letra9.setText(datos.get(i).substring(3, 4));
				letra8.setText(datos.get(i).substring(4, 5));
				letra7.setText(datos.get(i).substring(5, 6));
				letra6.setText(datos.get(i).substring(6, 7));
				letra5.setText(datos.get(i).substring(7, 8));
				letra4.setText(datos.get(i).substring(8, 9));
				break;
			case 17:
				letra2.setText(datos.get(i).substring(0, 1));
				letra1.setText(datos.get(i).substring(1, 2));
				letra9.setText(datos.get(i).substring(2, 3));
				letra8.setText(datos.get(i).substring(3, 4));
				letra7.setText(datos.get(i).substring(4, 5));
				letra6.setText(datos.get(i).substring(5, 6));
				letra5.setText(datos.get(i).substring(6, 7));
				letra4.setText(datos.get(i).substring(7, 8));
				letra3.setText(datos.get(i).substring(8, 9));
				break;
			case 18:
				letra1.setText(datos.get(i).substring(0, 1));
				letra9.setText(datos.get(i).substring(1, 2));
				letra8.setText(datos.get(i).substring(2, 3));
				letra7.setText(datos.get(i).substring(3, 4));
				letra6.setText(datos.get(i).substring(4, 5));
				letra5.setText(datos.get(i).substring(5, 6));
				letra4.setText(datos.get(i).substring(6, 7));
				letra3.setText(datos.get(i).substring(7, 8));
				letra2.setText(datos.get(i).substring(8, 9));
				break;
		}
		// Stored whole, so any characters past the ninth are not shown but must still be typed.
		palabra = datos.get(i);
	}

	//obtenemos la respuesta del servidor y parseamos el archivo json en un ArrayList
	public void obtDatosJSON2 (String response){
		// Expects a JSON array of objects, each with a "palabra" string; each Palabra gets its
		// 1-based position in this reply, and only its word is kept. Any exception is caught and
		// printed, and words added before the failing element stay in the list.
		try {
			JSONArray jsonArray =new JSONArray(response);
			for (int i = 0; i< jsonArray.length(); i++){
				Palabra p = new Palabra (i+1, jsonArray.getJSONObject(i).getString("palabra"));
				listadoArray2.add(p.getPalabra());
			}


		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private String getUsuario() {
		// Returns "" when no user name is saved; callers treat the empty string as "no user".
		return prefs.getString("usuario", "");
	}
	private String getPass() {
		return prefs.getString("pass","");

	}
	private String getMail() {
		return prefs.getString("mail","");
	}

	/**
	 * Posts the name and solved count as form parameters; the outcome is reported only by a toast.
	 */
	private void cargarDatosJugada(String usuario, int cantPalabras){
		AsyncHttpClient client = new AsyncHttpClient();
		String url ="http://wordgame.example/insertarPartida9.php";
		RequestParams parametros = new  RequestParams();
		parametros.put("nombre", usuario);
		parametros.put("cantPalabras", cantPalabras);

		client.post(url, parametros, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if(statusCode ==200){
					Toast.makeText(getApplicationContext(),"cargado",Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(), "no se cargó la jugada", Toast.LENGTH_SHORT).show();
			}
		});

	}

	@Override
	public void onBackPressed() {

		// Back leads to eleccionRueda, after the interstitial when one has loaded.
		// super.onBackPressed is not called, so this handler does not finish the activity.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					Intent i = new Intent (getApplicationContext(),eleccionRueda.class);
					startActivity(i);
				}
			});

		} else {
			Log.d("TAG", "The interstitial wasn't loaded yet.");
			startActivity(new Intent(getApplicationContext(), eleccionRueda.class));
		}

	}


}
