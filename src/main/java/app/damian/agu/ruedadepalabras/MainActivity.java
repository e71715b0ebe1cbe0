/*
 * Runs one timed word-wheel round: the letters of a 7-, 8- or 9-letter word are spread around a
 * ring of TextViews and the player must type the word before the chronometer reads 02:00. The
 * "eleccion" intent extra picks the layout, the word-server script, the wheel-filling method and
 * the score-upload script. onCreate fires five word requests, and each JSON reply is appended to
 * listadoArray2. Once enough words have arrived the start button turns on; starting shows the word
 * at puntero and runs the clock, and each correct answer advances puntero and refills the wheel.
 * At two minutes input is locked, the score is posted when a "usuario" preference exists, and the
 * positions button opens splashActivity, showing an interstitial ad first if one has loaded.
 */
package app.damian.agu.ruedadepalabras;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.damian.agu.ruedadepalabras.ClasesModeloNegocio.Palabra;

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

/**
 * All game state lives in the fields below and is read and written by the anonymous listeners and
 * HTTP callbacks created in onCreate. The enabled state of the answer field and of the positions
 * button doubles as the round phase: before, during or after play.
 */
public class MainActivity extends AppCompatActivity {
    private Button cambio;
    /**
     * The answer field. Besides taking input, its enabled flag is read by the word-download
     * callback as the sign that a round is running.
     */
    private EditText id;
    /**
     * The letter slots in ring order; wheel positions are numbered by these names. letra8 and
     * letra9 are only looked up in the 8- and 9-letter modes, and CargarLista7 never touches them.
     */
    private TextView letra1, letra2, letra3, letra4, letra5, letra6, letra7, letra8, letra9;
    /**
     * cantResueltas counts correct answers in this round. puntero indexes listadoArray2 and starts
     * at 1, so the first word shown is the second one stored, and the start button needs at least
     * two words before it turns on.
     */
    private int cantidad = 0, cantResueltas = 0, puntero = 1, counter = 1;
    private Chronometer cronometro;
    /**
     * The expected answer, replaced at the end of every CargarLista call with the full string of
     * the word just displayed.
     */
    private String palabra;
    /**
     * Last text read from the chronometer, in MM:SS form, compared against the two-minute mark.
     */
    private String tiempo = "";
    /**
     * Used only to close the soft keyboard after each validation attempt.
     */
    private InputMethodManager imm;
    private ImageView imageView;
    /**
     * Word length chosen on the previous screen: 7, 8 or 9. It is 0 when the extra is absent,
     * which sends each switch on it to its default branch.
     */
    private int eleccion;
    private String nombreUsuario;
    /**
     * Private preferences file "preferencias", read by the getUsuario, getPass and getMail
     * helpers.
     */
    SharedPreferences prefs;
    /**
     * A single interstitial, loaded once in onCreate and shown either from the positions button or
     * from the Back key.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * The word pool. Every successful server reply appends to it, in whatever order the replies
     * arrive, and the code here only appends, so its size can keep growing after play starts.
     */
    ArrayList<String> listadoArray2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing "eleccion" extra yields 0 here; a missing "nombreUsuario" extra yields null.
        eleccion = getIntent().getIntExtra("eleccion", 0);
        nombreUsuario = getIntent().getStringExtra("nombreUsuario");
        // Each length has its own layout, because the number of letter TextViews on the ring
        // differs between modes.
        switch (eleccion) {
            case 7:
                setContentView(R.layout.rueda7letras);

                break;
            case 8:
                setContentView(R.layout.activity_main);
                break;
            case 9:
                setContentView(R.layout.rueda9letras);
                break;
            // No layout is set in this branch, so the view lookups that follow depend on eleccion
            // being 7, 8 or 9.
            default:
                Toast.makeText(this, "problema, no llegó eleccion, eleccion="+eleccion, Toast.LENGTH_SHORT).show();
                break;
        }

        // Initializes the Google Mobile Ads SDK with the app id before the interstitial below is
        // created.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Loading is asynchronous; isLoaded() turns true only once the ad has arrived, which is
        // why both ad call sites check it.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        cambio = (Button) findViewById(R.id.iniciar);
        // Start stays off until a word reply arrives and the list holds index puntero; the HTTP
        // callback in obtPalabras re-enables it.
        cambio.setEnabled(false);
        id = (EditText) findViewById(R.id.editText);
        //----text view son las letras de la rueda----
        letra1 = (TextView) findViewById(R.id.textView1);
        letra2 = (TextView) findViewById(R.id.textView2);
        letra3 = (TextView) findViewById(R.id.textView3);
        letra4 = (TextView) findViewById(R.id.textView4);
        letra5 = (TextView) findViewById(R.id.textView5);
        letra6 = (TextView) findViewById(R.id.textView6);
        letra7 = (TextView) findViewById(R.id.textView7);
        // Only the 8- and 9-letter layouts have textView8, and only the 9-letter layout has
        // textView9, so the extra slots are bound conditionally.
        if (eleccion == 8)
            letra8 = (TextView) findViewById(R.id.textView8);
        if (eleccion == 9) {
            letra8 = (TextView) findViewById(R.id.textView8);
            letra9 = (TextView) findViewById(R.id.textView9);
        }
        // Declared final so the anonymous listeners below can enable and disable it.
        final Button validar = (Button) findViewById(R.id.button);
        final Button btnPosiciones = (Button) findViewById(R.id.btnPosiciones);
        // The positions button is off until time runs out. Its enabled state is also read by the
        // word callback as "round already finished", so late replies do not offer a second start.
        btnPosiciones.setEnabled(false);

        cronometro = (Chronometer) findViewById(R.id.chronometer2);
        imageView = (ImageView) findViewById(R.id.imageView);
        // Fetched once and reused by the validate listener to hide the keyboard.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // al empezar no puede darle validar
        validar.setEnabled(false);
        // Keeping the answer field disabled before start both blocks typing and marks the "not
        // started" phase for the word callback.
        id.setEnabled(false);

        // Must be assigned before the tick listener can call getUsuario at the end of a round.
        prefs = getSharedPreferences("preferencias", Context.MODE_PRIVATE);
        // repito 5 pedidos de palabras al servidor
        for (int j = 0; j < 5; j++)
            obtPalabras();


        // Start: fills the wheel with the word at puntero, opens input and validation, restarts
        // the clock and then disables itself so a round can only be started once.
        cambio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//------------en esta opción cargo la rueda con la palabra actual
                switch (eleccion) {
                    // This runs only when the download callback has enabled the button, which it
                    // does only when listadoArray2.size() > puntero, so datos.get(puntero) has a
                    // word to show.
                    case 7:
                        CargarLista7(listadoArray2,puntero);
                        break;
                    case 8:
                        CargarLista8(listadoArray2,puntero);
                        break;
                    case 9:
                        CargarLista9(listadoArray2,puntero);
                        break;
                    default:
                        Toast.makeText(getApplicationContext(), "problema en cargarlista", Toast.LENGTH_SHORT).show();
                        break;
                }
                //-----habilitaciones generales----
                validar.setEnabled(true);
                // Enabling the field switches the screen into the "playing" phase; from now on
                // word replies leave the start button off.
                id.setEnabled(true);
                //----empieza el cronometro---------------
                cronometro.setBase(SystemClock.elapsedRealtime());
                cronometro.start();
                //----deshabilito el boton empezar mas---------
                cambio.setEnabled(false);

            }
        });
        //---ACÁ DEFINO LA FUNCION DEL BOTON VALIDAR ----------------
        validar.setOnClickListener(new View.OnClickListener() {
            // Validate: a correct answer advances to the next word, reshuffles the wheel and
            // scores a point; a wrong answer only clears the field. Either way the keyboard is
            // closed.
            @Override
            public void onClick(View v) {
                // Keeps start off while a round is in progress, whatever the word callbacks did in
                // the meantime.
                cambio.setEnabled(false);
                // Compares the typed text with the full current word, ignoring case, so typing
                // "casa" matches the word "CASA". An empty field never matches a non-empty word.
                if (id.getText().toString().equalsIgnoreCase(palabra)) {
                    // cantResueltas is incremented further down, so the toast adds 1 to show the
                    // new total; the first hit reads "bien 1".
                    Toast.makeText(getApplicationContext(), "bien " + (cantResueltas + 1), Toast.LENGTH_SHORT).show();
                    // al acabarse las palabras vuelve a la primera
                    puntero = (puntero + 1) % listadoArray2.size();


                    // puntero has just become (puntero + 1) % size, so the list loops. With 12
                    // words and puntero 11 it becomes 0 and the first stored word appears. A reply
                    // that arrives mid-round enlarges size and moves where that wrap happens.
                    switch (eleccion) {
                        case 7:
                            CargarLista7(listadoArray2, puntero);
                            break;
                        case 8:
                            CargarLista8(listadoArray2, puntero);
                            break;
                        case 9:
                            CargarLista9(listadoArray2, puntero);
                            break;
                        default:
                            Toast.makeText(getApplicationContext(), "problema en cargarlista", Toast.LENGTH_SHORT).show();
                            break;
                    }


                    // Clearing after the new word is loaded leaves the field empty for the next
                    // answer.
                    id.setText("");
                    // The score rises only on a match; this total is what the end-of-time handler
                    // uploads and what the positions button passes on.
                    cantResueltas++;

                    //Esto sirve para cerrar el teclado
                    imm.hideSoftInputFromWindow(id.getWindowToken(), 0);
                } else {
                    // A miss keeps puntero and the current letter arrangement, so the same wheel
                    // stays on screen with no penalty beyond the time lost.
                    Toast.makeText(getApplicationContext(), "mal ", Toast.LENGTH_SHORT).show();
                    id.setText("");
                    imm.hideSoftInputFromWindow(id.getWindowToken(), 0);
                }
            }
        });
/*--------------ESTO SIRVE SI EL CRONOMETRO LLEGA ACA CADA X TIEMPO FRECUENCIA***de la que me voy enterando
    ENTONCES ENTRO ACA Y ANALIZO SI LLEGUÉ AL FINAL**/
        cronometro.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            // Chronometer calls this on every tick while running, about once per second, and its
            // text is in MM:SS form until an hour has passed.
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                tiempo = cronometro.getText().toString();
                // The round ends on the tick whose text is exactly "02:00", that is, 120 seconds
                // after the base set by the start button.
                if (tiempo.equals("02:00")) {
                    // Stopping the clock ends further tick callbacks, so this end-of-round block
                    // runs once.
                    cronometro.stop();
                    // With the field disabled and the positions button enabled just below, the
                    // word callback's condition for turning start back on can no longer hold.
                    id.setEnabled(false);
                    validar.setEnabled(false);
                    // After these toasts, the final cantResueltas is posted through
                    // cargarDatosJugada, but only when the "usuario" preference is non-empty;
                    // without a stored user the score stays local and is only passed to the next
                    // screen.
                    Toast.makeText(getApplicationContext(), "SE ACABÓ EL TIEMPO", Toast.LENGTH_SHORT).show();
                    Toast.makeText(getApplicationContext(), "Resolviste " + cantResueltas + " palabras", Toast.LENGTH_SHORT).show();
                    // acá debo habilitar btnPosiciones
                    btnPosiciones.setEnabled(true);

                    //-------acá cargo los datos de la nueva jugada en el servidor----
                    if ( !getUsuario().isEmpty() )  //pregunto si tengo datos del usuario...si los tengo lo cargo el servidor
                        cargarDatosJugada(getUsuario(), cantResueltas);
                    // Prompts the player to use the positions button that was enabled a few lines
                    // above.
                    Toast.makeText(getApplicationContext(), "MIRÁ LAS POSICIONES", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Leaves for splashActivity, carrying the score as "cantPalabras" and the letter count as
        // "eleccion". When an ad is ready, navigation waits until the ad is closed.
        btnPosiciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLoaded() is false while the request from onCreate is still pending or has
                // failed, and then the ad is skipped.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // The listener starts the next activity from onAdClosed, so the player returns
                    // from the ad straight to the positions screen.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            // Same extras as the no-ad path below, so the next screen receives
                            // identical data whichever path is taken.
                            Intent intent = new Intent(getApplicationContext(), splashActivity.class);
                            intent.putExtra("cantPalabras", cantResueltas);
                            intent.putExtra("eleccion", eleccion);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Fallback path: logs that no ad was ready and navigates immediately with the
                    // same two extras.
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    startActivity(new Intent(getApplicationContext(), splashActivity.class)
                            .putExtra("cantPalabras", cantResueltas).putExtra("eleccion", eleccion));
                }
            }
        });








    }//ACA TERMINA EL ONCREATE, DE AQUI EN ADELANTE SON FUNCIONES


    // OBTENER PALABRAS DEL HOST vamos a definir string respuesta, en formato JSON.
    public void obtPalabras() {
        // Requests one word batch for the current length. onCreate calls it five times, and each
        // reply is appended to listadoArray2 independently.
        AsyncHttpClient client = new AsyncHttpClient();
        String url = "";
//-------------las tres opciones de juego
        switch (eleccion) {
            case 7:
                url = "http://wordserver.example/palabra7.php";
                break;
            case 8:
                url = "http://wordserver.example/palabra8.php";
                break;
            case 9:
                url = "http://wordserver.example/palabra9.php";
                break;
            default:
                // Leaves url as the empty string it was initialized with.
                Toast.makeText(this, "no cargó", Toast.LENGTH_SHORT).show();
                break;
        }
        // A bodyless POST; the reply is expected to be a JSON array of objects that each carry a
        // "palabra" field.
        client.post(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Only a 200 reply is parsed; any other success code leaves the list and the start
                // button as they were.
                if (statusCode == 200) {
                    // Decodes the bytes with the platform default charset before handing the text
                    // to the JSON parser.
                    String stringJSON = new String(responseBody);
                    // After appending, start is enabled only if the round has not begun (field
                    // disabled), has not ended (positions button disabled) and index puntero
                    // exists. With puntero at 1, a first reply of one word keeps it off, and a
                    // second reply bringing the total to two turns it on.
                    obtDatosJSON2(stringJSON);
                    // se puede empezar si todavía no se jugó y ya llegó la palabra del puntero
                    cambio.setEnabled(!id.isEnabled() && !findViewById(R.id.btnPosiciones).isEnabled() && listadoArray2.size() > puntero);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request adds nothing; the other four requests may still supply words.
                Toast.makeText(MainActivity.this, "Problema al conectarse al servidor, volver a ingresar", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Listado de palabras y rueda de 7 letras
    public void CargarLista7(ArrayList<String> datos, int i) {

        // CargarLista7 writes one character of the word into each of the seven slots in one of 14
        // arrangements. The word starts at a random slot and runs either clockwise or
        // counterclockwise, wrapping around the ring, so the letters stay in circular order.
        // Math.random() is in [0, 1), so this yields a value in [1, 15).
        double letraAzar = (Math.random() * 14) + 1;
        // Truncation gives an int from 1 to 14; for example, 0.5 * 14 + 1 = 8.0 becomes 8, a
        // counterclockwise case.
        int valor = (int) letraAzar;
        //----------el substring toma un caracter hasta uno menos que el segundo parametro...de 0 a 0 no hay ninguno
        //----------si lo quiero tomar en el 3er lugar del 1er parametro, entonces el 2do param debe ser 4
        switch (valor) {
            // Cases 1 to 7 place character 0 in slot valor and continue upward, wrapping from
            // letra7 to letra1. In case 3, characters 0 to 4 go to letra3 through letra7, and
            // characters 5 and 6 go to letra1 and letra2.
            case 1:
                letra1.setText(datos.get(i).substring(0, 1));
                letra2.setText(datos.get(i).substring(1, 2));
                letra3.setText(datos.get(i).substring(2, 3));
                letra4.setText(datos.get(i).substring(3, 4));
                letra5.setText(datos.get(i).substring(4, 5));
                letra6.setText(datos.get(i).substring(5, 6));
                letra7.setText(datos.get(i).substring(6, 7));
                break;
            case 2:

                letra2.setText(datos.get(i).substring(0, 1));
                letra3.setText(datos.get(i).substring(1, 2));
                letra4.setText(datos.get(i).substring(2, 3));
                letra5.setText(datos.get(i).substring(3, 4));
                letra6.setText(datos.get(i).substring(4, 5));
                letra7.setText(datos.get(i).substring(5, 6));
                letra1.setText(datos.get(i).substring(6, 7));

                break;
            case 3:

                letra3.setText(datos.get(i).substring(0, 1));
                letra4.setText(datos.get(i).substring(1, 2));
                letra5.setText(datos.get(i).substring(2, 3));
                letra6.setText(datos.get(i).substring(3, 4));
                letra7.setText(datos.get(i).substring(4, 5));
                letra1.setText(datos.get(i).substring(5, 6));
                letra2.setText(datos.get(i).substring(6, 7));
                break;
            case 4:

                letra4.setText(datos.get(i).substring(0, 1));
                letra5.setText(datos.get(i).substring(1, 2));
                letra6.setText(datos.get(i).substring(2, 3));
                letra7.setText(datos.get(i).substring(3, 4));
                letra1.setText(datos.get(i).substring(4, 5));
                letra2.setText(datos.get(i).substring(5, 6));
                letra3.setText(datos.get(i).substring(6, 7));

                break;
            case 5:

                letra5.setText(datos.get(i).substring(0, 1));
                letra6.setText(datos.get(i).substring(1, 2));
                letra7.setText(datos.get(i).substring(2, 3));
                letra1.setText(datos.get(i).substring(3, 4));
                letra2.setText(datos.get(i).substring(4, 5));
                letra3.setText(datos.get(i).substring(5, 6));
                letra4.setText(datos.get(i).substring(6, 7));

                break;
            case 6:

                letra6.setText(datos.get(i).substring(0, 1));
                letra7.setText(datos.get(i).substring(1, 2));
                letra1.setText(datos.get(i).substring(2, 3));
                letra2.setText(datos.get(i).substring(3, 4));
                letra3.setText(datos.get(i).substring(4, 5));
                letra4.setText(datos.get(i).substring(5, 6));
                letra5.setText(datos.get(i).substring(6, 7));

                break;
            case 7:

                letra7.setText(datos.get(i).substring(0, 1));
                letra1.setText(datos.get(i).substring(1, 2));
                letra2.setText(datos.get(i).substring(2, 3));
                letra3.setText(datos.get(i).substring(3, 4));
                letra4.setText(datos.get(i).substring(4, 5));
                letra5.setText(datos.get(i).substring(5, 6));
                letra6.setText(datos.get(i).substring(6, 7));


                break;
            // ahora a la izquierda
            case 8:
                // Cases 8 to 14 run downward from slot 15 - valor and wrap from letra1 to letra7.
                // Case 9 starts at letra6, reaches letra1 with character 5 and puts character 6 in
                // letra7.
                letra7.setText(datos.get(i).substring(0, 1));
                letra6.setText(datos.get(i).substring(1, 2));
                letra5.setText(datos.get(i).substring(2, 3));
                letra4.setText(datos.get(i).substring(3, 4));
                letra3.setText(datos.get(i).substring(4, 5));
                letra2.setText(datos.get(i).substring(5, 6));
                letra1.setText(datos.get(i).substring(6, 7));
                break;
            case 9:
                letra6.setText(datos.get(i).substring(0, 1));
                letra5.setText(datos.get(i).substring(1, 2));
                letra4.setText(datos.get(i).substring(2, 3));
                letra3.setText(datos.get(i).substring(3, 4));
                letra2.setText(datos.get(i).substring(4, 5));
                letra1.setText(datos.get(i).substring(5, 6));
                letra7.setText(datos.get(i).substring(6, 7));
                break;
            case 10:
                letra5.setText(datos.get(i).substring(0, 1));
                letra4.setText(datos.get(i).substring(1, 2));
                letra3.setText(datos.get(i).substring(2, 3));
                letra2.setText(datos.get(i).substring(3, 4));
                letra1.setText(datos.get(i).substring(4, 5));
                letra7.setText(datos.get(i).substring(5, 6));
                letra6.setText(datos.get(i).substring(6, 7));
                break;
            case 11:
                letra4.setText(datos.get(i).substring(0, 1));
                letra3.setText(datos.get(i).substring(1, 2));
                letra2.setText(datos.get(i).substring(2, 3));
                letra1.setText(datos.get(i).substring(3, 4));
                letra7.setText(datos.get(i).substring(4, 5));
                letra6.setText(datos.get(i).substring(5, 6));
                letra5.setText(datos.get(i).substring(6, 7));
                break;
            case 12:
                letra3.setText(datos.get(i).substring(0, 1));
                letra2.setText(datos.get(i).substring(1, 2));
                letra1.setText(datos.get(i).substring(2, 3));
                letra7.setText(datos.get(i).substring(3, 4));
                letra6.setText(datos.get(i).substring(4, 5));
                letra5.setText(datos.get(i).substring(5, 6));
                letra4.setText(datos.get(i).substring(6, 7));
                break;
            case 13:
                letra2.setText(datos.get(i).substring(0, 1));
                letra1.setText(datos.get(i).substring(1, 2));
                letra7.setText(datos.get(i).substring(2, 3));
                letra6.setText(datos.get(i).substring(3, 4));
                letra5.setText(datos.get(i).substring(4, 5));
                letra4.setText(datos.get(i).substring(5, 6));
                letra3.setText(datos.get(i).substring(6, 7));
                break;
            case 14:
                letra1.setText(datos.get(i).substring(0, 1));
                letra7.setText(datos.get(i).substring(1, 2));
                letra6.setText(datos.get(i).substring(2, 3));
                letra5.setText(datos.get(i).substring(3, 4));
                letra4.setText(datos.get(i).substring(4, 5));
                letra3.setText(datos.get(i).substring(5, 6));
                letra2.setText(datos.get(i).substring(6, 7));
                break;
        }

        // Set after the letters are placed. A word shorter than seven characters makes substring
        // throw StringIndexOutOfBoundsException before this line is reached. A longer word shows
        // only its first seven characters but must still be typed in full.
        palabra = datos.get(i);
    }

    public void CargarLista8(ArrayList<String> datos, int i) {
        // CargarLista8 is the 8-slot version of the same scheme: a value from 1 to 16, with cases
        // 1 to 8 clockwise and 9 to 16 counterclockwise. It writes letra8, so it needs that view
        // bound, as it is for eleccion 8.
        double letraAzar = (Math.random() * 16) + 1;
        int valor = (int) letraAzar;
        //----------el substring toma un caracter hasta uno menos que el segundo parametro...de 0 a 0 no hay ninguno
        //----------si lo quiero tomar en el 3er lugar del 1er parametro, entonces el 2do param debe ser 4
        switch (valor) {
            // Cases 1 to 8 put character 0 in slot valor and go upward, wrapping from letra8 to
            // letra1. In case 6, characters 0 to 2 fill letra6 to letra8, and characters 3 to 7
            // fill letra1 to letra5.
            case 1:
                letra1.setText(datos.get(i).substring(0, 1));
                letra2.setText(datos.get(i).substring(1, 2));
                letra3.setText(datos.get(i).substring(2, 3));
                letra4.setText(datos.get(i).substring(3, 4));
                letra5.setText(datos.get(i).substring(4, 5));
                letra6.setText(datos.get(i).substring(5, 6));
                letra7.setText(datos.get(i).substring(6, 7));
                letra8.setText(datos.get(i).substring(7, 8));
                break;
            case 2:
                letra2.setText(datos.get(i).substring(0, 1));
                letra3.setText(datos.get(i).substring(1, 2));
                letra4.setText(datos.get(i).substring(2, 3));
                letra5.setText(datos.get(i).substring(3, 4));
                letra6.setText(datos.get(i).substring(4, 5));
                letra7.setText(datos.get(i).substring(5, 6));
                letra8.setText(datos.get(i).substring(6, 7));
                letra1.setText(datos.get(i).substring(7, 8));
                break;
            case 3:
                letra3.setText(datos.get(i).substring(0, 1));
                letra4.setText(datos.get(i).substring(1, 2));
                letra5.setText(datos.get(i).substring(2, 3));
                letra6.setText(datos.get(i).substring(3, 4));
                letra7.setText(datos.get(i).substring(4, 5));
                letra8.setText(datos.get(i).substring(5, 6));
                letra1.setText(datos.get(i).substring(6, 7));
                letra2.setText(datos.get(i).substring(7, 8));
                break;
            case 4:
                letra4.setText(datos.get(i).substring(0, 1));
                letra5.setText(datos.get(i).substring(1, 2));
                letra6.setText(datos.get(i).substring(2, 3));
                letra7.setText(datos.get(i).substring(3, 4));
                letra8.setText(datos.get(i).substring(4, 5));
                letra1.setText(datos.get(i).substring(5, 6));
                letra2.setText(datos.get(i).substring(6, 7));
                letra3.setText(datos.get(i).substring(7, 8));
                break;
            case 5:
                letra5.setText(datos.get(i).substring(0, 1));
                letra6.setText(datos.get(i).substring(1, 2));
                letra7.setText(datos.get(i).substring(2, 3));
                letra8.setText(datos.get(i).substring(3, 4));
                letra1.setText(datos.get(i).substring(4, 5));
                letra2.setText(datos.get(i).substring(5, 6));
                letra3.setText(datos.get(i).substring(6, 7));
                letra4.setText(datos.get(i).substring(7, 8));
                break;
            case 6:
                letra6.setText(datos.get(i).substring(0, 1));
                letra7.setText(datos.get(i).substring(1, 2));
                letra8.setText(datos.get(i).substring(2, 3));
                letra1.setText(datos.get(i).substring(3, 4));
                letra2.setText(datos.get(i).substring(4, 5));
                letra3.setText(datos.get(i).substring(5, 6));
                letra4.setText(datos.get(i).substring(6, 7));
                letra5.setText(datos.get(i).substring(7, 8));

                break;
            case 7:
                letra7.setText(datos.get(i).substring(0, 1));
                letra8.setText(datos.get(i).substring(1, 2));
                letra1.setText(datos.get(i).substring(2, 3));
                letra2.setText(datos.get(i).substring(3, 4));
                letra3.setText(datos.get(i).substring(4, 5));
                letra4.setText(datos.get(i).substring(5, 6));
                letra5.setText(datos.get(i).substring(6, 7));
                letra6.setText(datos.get(i).substring(7, 8));

                break;
            case 8:
                letra8.setText(datos.get(i).substring(0, 1));
                letra1.setText(datos.get(i).substring(1, 2));
                letra2.setText(datos.get(i).substring(2, 3));
                letra3.setText(datos.get(i).substring(3, 4));
                letra4.setText(datos.get(i).substring(4, 5));
                letra5.setText(datos.get(i).substring(5, 6));
                letra6.setText(datos.get(i).substring(6, 7));
                letra7.setText(datos.get(i).substring(7, 8));
                break;
            // ahora a la izquierda
            case 9:
                // Cases 9 to 16 run downward from slot 17 - valor, wrapping from letra1 to letra8.
                // Case 11 starts at letra6, reaches letra1 with character 5, then puts characters
                // 6 and 7 in letra8 and letra7.
                letra8.setText(datos.get(i).substring(0, 1));
                letra7.setText(datos.get(i).substring(1, 2));
                letra6.setText(datos.get(i).substring(2, 3));
                letra5.setText(datos.get(i).substring(3, 4));
                letra4.setText(datos.get(i).substring(4, 5));
                letra3.setText(datos.get(i).substring(5, 6));
                letra2.setText(datos.get(i).substring(6, 7));
                letra1.setText(datos.get(i).substring(7, 8));
                break;
            case 10:
                letra7.setText(datos.get(i).substring(0, 1));
                letra6.setText(datos.get(i).substring(1, 2));
                letra5.setText(datos.get(i).substring(2, 3));
                letra4.setText(datos.get(i).substring(3, 4));
                letra3.setText(datos.get(i).substring(4, 5));
                letra2.setText(datos.get(i).substring(5, 6));
                letra1.setText(datos.get(i).substring(6, 7));
                letra8.setText(datos.get(i).substring(7, 8));
                break;
            case 11:
                letra6.setText(datos.get(i).substring(0, 1));
                letra5.setText(datos.get(i).substring(1, 2));
                letra4.setText(datos.get(i).substring(2, 3));
                letra3.setText(datos.get(i).substring(3, 4));
                letra2.setText(datos.get(i).substring(4, 5));
                letra1.setText(datos.get(i).substring(5, 6));
                letra8.setText(datos.get(i).substring(6, 7));
                letra7.setText(datos.get(i).substring(7, 8));
                break;
            case 12:
                letra5.setText(datos.get(i).substring(0, 1));
                letra4.setText(datos.get(i).substring(1, 2));
                letra3.setText(datos.get(i).substring(2, 3));
                letra2.setText(datos.get(i).substring(3, 4));
                letra1.setText(datos.get(i).substring(4, 5));
                letra8.setText(datos.get(i).substring(5, 6));
                letra7.setText(datos.get(i).substring(6, 7));
                letra6.setText(datos.get(i).substring(7, 8));
                break;
            case 13:
                letra4.setText(datos.get(i).substring(0, 1));
                letra3.setText(datos.get(i).substring(1, 2));
                letra2.setText(datos.get(i).substring(2, 3));
                letra1.setText(datos.get(i).substring(3, 4));
                letra8.setText(datos.get(i).substring(4, 5));
                letra7.setText(datos.get(i).substring(5, 6));
                letra6.setText(datos.get(i).substring(6, 7));
                letra5.setText(datos.get(i).substring(7, 8));
                break;
            case 14:
                letra3.setText(datos.get(i).substring(0, 1));
                letra2.setText(datos.get(i).substring(1, 2));
                letra1.setText(datos.get(i).substring(2, 3));
                letra8.setText(datos.get(i).substring(3, 4));
                letra7.setText(datos.get(i).substring(4, 5));
                letra6.setText(datos.get(i).substring(5, 6));
                letra5.setText(datos.get(i).substring(6, 7));
                letra4.setText(datos.get(i).substring(7, 8));
                break;
            case 15:
                letra2.setText(datos.get(i).substring(0, 1));
                letra1.setText(datos.get(i).substring(1, 2));
                letra8.setText(datos.get(i).substring(2, 3));
                letra7.setText(datos.get(i).substring(3, 4));
                letra6.setText(datos.get(i).substring(4, 5));
                letra5.setText(datos.get(i).substring(5, 6));
                letra4.setText(datos.get(i).substring(6, 7));
                letra3.setText(datos.get(i).substring(7, 8));
                break;
            case 16:
                letra1.setText(datos.get(i).substring(0, 1));
                letra8.setText(datos.get(i).substring(1, 2));
                letra7.setText(datos.get(i).substring(2, 3));
                letra6.setText(datos.get(i).substring(3, 4));
                letra5.setText(datos.get(i).substring(4, 5));
                letra4.setText(datos.get(i).substring(5, 6));
                letra3.setText(datos.get(i).substring(6, 7));
                letra2.setText(datos.get(i).substring(7, 8));
                break;

        }
        // The word must have at least eight characters for the substring calls above; anything
        // beyond the eighth is not displayed but is still part of the answer.
        palabra = datos.get(i);
    }


    public void CargarLista9(ArrayList<String> datos, int i) {
        // CargarLista9 covers nine slots: a value from 1 to 18, with cases 1 to 9 clockwise and 10
        // to 18 counterclockwise. It depends on letra8 and letra9, which are only bound when
        // eleccion is 9.
        double letraAzar = (Math.random() * 18) + 1;
        int valor = (int) letraAzar;
        //----------el substring toma un caracter hasta uno menos que el segundo parametro...de 0 a 0 no hay ninguno
        //----------si lo quiero tomar en el 3er lugar del 1er parametro, entonces el 2do param debe ser 4
        switch (valor) {
            // Cases 1 to 9 start at slot valor and go upward, wrapping from letra9 to letra1. In
            // case 4, characters 0 to 5 fill letra4 to letra9, and characters 6 to 8 fill letra1
            // to letra3.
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

            // ahora a la izquierda
            case 10:
                // Cases 10 to 18 run downward from slot 19 - valor, wrapping from letra1 to
                // letra9. Case 13 starts at letra6, reaches letra1 with character 5, then fills
                // letra9, letra8 and letra7.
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
        // Needs at least nine characters; the full string, not just the displayed part, becomes
        // the expected answer.
        palabra = datos.get(i);
    }

    // obtenemos los datos del JSON
    public void obtDatosJSON2(String response) {
        // Turns one server reply into words appended to the shared pool; it is called from each
        // successful obtPalabras callback.
        try {
            // The reply must be a top-level JSON array; an object or malformed text throws
            // straight into the catch block and adds nothing.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                // The first argument is the 1-based position within this reply only, so it
                // restarts at 1 for every batch. An element without a "palabra" string throws,
                // which stops the loop at that element.
                Palabra p = new Palabra(i + 1, jsonArray.getJSONObject(i).getString("palabra"));

                // Appending, rather than replacing, is what lets the five batches accumulate into
                // a single list that puntero walks through.
                listadoArray2.add(p.getPalabra());
            }
        } catch (Exception e) {
            // Words added before a bad element stay in the list, and the caller still re-evaluates
            // the start button afterward.
            e.printStackTrace();
        }
    }

    // datos del usuario guardados en las preferencias
    private String getUsuario() {
        // Returns "" when no user has been stored, which the end-of-round handler treats as "do
        // not upload the score".
        return prefs.getString("usuario", "");
    }

    private String getPass() {
        // Reads the "pass" key from the same preferences file, with "" when it is absent.
        return prefs.getString("pass", "");
    }

    private String getMail() {
        // Reads the "mail" key from the same preferences file, with "" when it is absent.
        return prefs.getString("mail", "");
    }

    // UTILIZO ESTE CODIGO PARA CARGAR LOS DATOS DE LAS JUGADAS-------------
    private void cargarDatosJugada(final String usuario, final int canPalabras) {
        // Posts the finished round's score to the server script that matches the letter count. It
        // is called once, from the end-of-time branch of the tick listener.
        AsyncHttpClient client = new AsyncHttpClient();
        // This starting value is used for eleccion 8 and is kept for any unexpected value, since
        // the default branch below does not change it.
        String url = "http://wordserver.example/insertarPartida.php";
//-------------las tres opciones de juego
        switch (eleccion) {
            case 7:
                url = "http://wordserver.example/insertarPartida7.php";
                break;
            case 8:
                url = "http://wordserver.example/insertarPartida.php";
                break;
            case 9:
                url = "http://wordserver.example/insertarPartida9.php";
                break;
            default:
                // Only shows a toast; the request still goes to the starting URL set above.
                Toast.makeText(this, "no cargó insertarpartida", Toast.LENGTH_SHORT).show();
                break;
        }

        // Sent as form fields: "nombre" carries the stored user name and "cantPalabras" the number
        // of correct answers.
        RequestParams parametros = new RequestParams();
        parametros.put("nombre", usuario);
        parametros.put("cantPalabras", canPalabras);
        // Asynchronous; the player can already press the positions button before this completes,
        // so the next screen may open before the score is stored.
        client.post(url, parametros, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Confirms the upload only on a 200 reply; other success codes pass silently.
                if (statusCode == 200) {
                    Toast.makeText(getApplicationContext(), "cargado", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The score is not resent; a failed upload only produces this toast.
                Toast.makeText(getApplicationContext(), "no se cargó la jugada", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Back does not call super, so it never finishes this activity directly; it always opens
     * eleccionRueda instead, after the interstitial when one is ready.
     */
    @Override
    public void onBackPressed()
    {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    // Started only after the player dismisses the ad, so the ad is never covered
                    // by the next screen.
                    Intent i = new Intent(getApplicationContext(), eleccionRueda.class);
                    startActivity(i);
                }
            });
        } else {
            // Without a loaded ad, Back goes to the selection screen immediately.
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            startActivity(new Intent(getApplicationContext(), eleccionRueda.class));
        }
    }

}
