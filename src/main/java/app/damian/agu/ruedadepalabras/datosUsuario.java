/*
 * Registration screen that records a player name, password and mail and uploads a finished game's
 * word count. Pressing the button first asks the server whether the name exists. Only when the
 * reply reports a count of zero does cargarTodo run. It posts the user data, posts the game result
 * to the script chosen by eleccion, stores the three values in the shared "preferencias" file and
 * opens the ranking screen posiciones9. Every network call is asynchronous, so the work after the
 * button press continues inside response callbacks rather than in onCreate.
 */
package app.damian.agu.ruedadepalabras;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class datosUsuario extends AppCompatActivity {
    private EditText usuario;
    private EditText pass;
    private EditText mail;
    SharedPreferences prefs;
    /**
     * Set from the server's "cant" field, and zero means the name is free. It starts at 0 and
     * keeps its previous value when the reply is empty or cannot be parsed.
     */
    private int cantUsuarios;
    private int cantPalabras;
    private String nombreUsuario;
    /**
     * The values 7, 8 and 9 select both the insert script and the ranking list. Any other value
     * reaches the default branches.
     */
    private int eleccion;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datos_usuario);

        usuario = (EditText) findViewById(R.id.etNombre);
        pass = (EditText) findViewById(R.id.etPassword);
        mail = (EditText) findViewById(R.id.etMail);
        Button btnCargar = (Button) findViewById(R.id.btnCargar);
        eleccion=getIntent().getIntExtra("eleccion", 0);
        cantPalabras=getIntent().getIntExtra("cantPalabras", 0);
        // This is the same preferences file splashActivity reads to decide whether this screen is
        // shown at all.
        prefs = getSharedPreferences("preferencias",Context.MODE_PRIVATE);


        btnCargar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               // Registration is not done here. It happens only in existeUsuario's success
               // callback, after the server answers.
               existeUsuario(usuario.getText().toString());
            }
        });

    }

    /**
     * Both uploads are started asynchronously and are not awaited, so the ranking screen may open
     * before they finish. The preferences are saved even when eleccion matches no case.
     */
    public void cargarTodo() {
        Toast.makeText(this, "nombre"+nombreUsuario, Toast.LENGTH_SHORT).show();
        cargarDatos(usuario.getText().toString(),pass.getText().toString(),mail.getText().toString());
        cargarDatosJugada(usuario.getText().toString(),cantPalabras);
        Intent i = null;
        // For cases 7, 8 and 9 the intent carries the same value forward. The default case leaves
        // i null, so no screen is started.
        switch (eleccion){
                            case 7:
                                i=new Intent(this, posiciones9.class).putExtra("eleccion", 7);
                                break;
                            case 8:
                                i=new Intent(this, posiciones9.class).putExtra("eleccion", 8);
                                break;
                            case 9:
                                i=new Intent(this, posiciones9.class).putExtra("eleccion", 9);
                                break;
                            default:
                                Toast.makeText(this, "no cargó", Toast.LENGTH_SHORT).show();
       }
        // A non-empty stored name makes splashActivity skip this screen on later visits.
        guardarPreferencias(usuario.getText().toString(), pass.getText().toString(), mail.getText().toString());
        if (i != null) {
            startActivity(i);
        }
    }

    /**
     * Overwrites all three keys together. apply() commits to memory at once and writes to disk in
     * the background.
     */
    private void guardarPreferencias(String usuario, String pass, String mail){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("usuario", usuario);
        editor.putString("pass", pass);
        editor.putString("mail", mail);
        editor.apply();
    }

    /**
     * Each getter returns "" when its key has never been written.
     */
    private String getUsuario(){
       return prefs.getString("usuario", "");
    }
    private String getPass(){
       return prefs.getString("pass", "");
    }
    private String getMail(){
       return prefs.getString("mail", "");
    }


    /**
     * Sends a form-encoded POST. Only an HTTP 200 produces feedback, and failures are silent.
     */
    private void cargarDatos(String usuario, String pass, String mail) {
        AsyncHttpClient client = new AsyncHttpClient();
        String postUrl = "https://juego.example/insertarUsuario.php";
        RequestParams postParams = new RequestParams();
        postParams.put("usuario", usuario);
        postParams.put("password", pass);
        postParams.put("mail", mail);

        client.post(postUrl, postParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    Toast.makeText(getApplicationContext(), "cargado", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    private void existeUsuario(String usuario) {
        AsyncHttpClient client = new AsyncHttpClient();
        String postUrl = "http://juego.example/validarUsuario.php";
        RequestParams postParams = new RequestParams();
        postParams.put("usuario", usuario);

        client.post(postUrl, postParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    try {
                        // The response bytes are decoded with the platform default charset before
                        // JSON parsing.
                        String respuesta = new String(responseBody);
                        JSONArray jsonArray = new JSONArray(respuesta);
                        // Each iteration overwrites the field, so the last element wins. For
                        // example, [{"cant":0}] leads to cargarTodo, while [{"cant":1}] stops with
                        // no message.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            cantUsuarios = jsonArray.getJSONObject(i).getInt("cant");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Solo se registra si el nombre de usuario no existe todavía
                    if (cantUsuarios == 0){
                        cargarTodo();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(getApplicationContext(), "Problema al conectarse al servidor", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * An eleccion of 8 and the default case both post to the initial script. The default case also
     * shows a toast but still sends the request.
     */
    private void cargarDatosJugada(String usuario, int cantPalabras) {
        AsyncHttpClient client = new AsyncHttpClient();
        String postUrl = "http://juego.example/insertarPartida.php";

        switch (eleccion){
            case 7:
                postUrl = "http://juego.example/insertarPartida7.php";
                break;
            case 8:
                postUrl = "http://juego.example/insertarPartida.php";
                break;
            case 9:
                postUrl = "http://juego.example/insertarPartida9.php";
                break;
            default:
                Toast.makeText(this, "no cargó insertarpartida", Toast.LENGTH_SHORT).show();
        }


        RequestParams postParams = new RequestParams();
        postParams.put("nombre", usuario);
        postParams.put("cantPalabras", cantPalabras);

        client.post(postUrl, postParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    Toast.makeText(getApplicationContext(), "cargado", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Requests only the "name" field for the current Facebook access token. It then stores that
     * name with an empty password and mail, replacing any saved values.
     */
    public void obtenerNombreUsuario() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        GraphRequest request = GraphRequest.newMeRequest(
                token,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            nombreUsuario = object.get("name").toString();
                            guardarPreferencias(nombreUsuario, "", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Starts a new Inicio instead of finishing, so this activity stays below it on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, Inicio.class);
        startActivity(i);
    }
}
