/*
 * Invisible routing step with no layout. It takes cantPalabras and eleccion from its intent and
 * checks whether a player name is stored in the "preferencias" file. With no stored name it
 * forwards both values to datosUsuario for registration. Otherwise it opens the ranking screen for
 * the chosen eleccion directly. It finishes in both cases, so it never stays on the back stack.
 */
package app.damian.agu.ruedadepalabras;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class splashActivity extends AppCompatActivity {

    int cantPalabras;
    private int eleccion;
    SharedPreferences prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cantPalabras=getIntent().getIntExtra("cantPalabras", 0);
        eleccion=getIntent().getIntExtra("eleccion", 0);
        prefs = getSharedPreferences("preferencias", Context.MODE_PRIVATE);
        // An empty result means datosUsuario has never saved a name, because the getter defaults
        // to "".
        if(getUsuario().isEmpty()){
            Intent intent = new Intent(this, datosUsuario.class);
            intent.putExtra("cantPalabras", cantPalabras);
            intent.putExtra("eleccion", eleccion);
            startActivity(intent);
        }else {
            Intent i = null;
            // Only 7, 8 and 9 open the ranking. Any other value shows a toast and starts nothing.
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
            if (i != null) {
                startActivity(i);
            }
        }
        // Runs in both branches, including when no intent was started, so the activity closes
        // right after routing.
        finish();




    }
    private String getUsuario(){
        return prefs.getString("usuario", "");
    }
    private String getPass(){
        return prefs.getString("pass", "");
    }
    private String getMail(){
        return prefs.getString("mail", "");
    }
    private void guardarPreferencias(String usuario, String pass, String mail){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("usuario", usuario);
        editor.putString("pass", pass);
        editor.putString("mail", mail);
        editor.apply();
    }
}
