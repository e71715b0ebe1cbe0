/*
 * Routes a finished round onward. With no saved usuario it opens datosUsuario carrying the word
 * count and eleccion 7; otherwise it opens posiciones9 with only eleccion 7. It then finishes
 * itself, so back skips it.
 */
package app.damian.agu.ruedadepalabras.Letras7;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.damian.agu.ruedadepalabras.datosUsuario;
import app.damian.agu.ruedadepalabras.posiciones9;

public class splashActivity7 extends AppCompatActivity {
    int cantPalabras;
    SharedPreferences prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 if the caller sent no count.
        cantPalabras = getIntent().getIntExtra("cantPalabras",0);
        prefs = getSharedPreferences("preferencias", MODE_PRIVATE);
        if(getUsuario().isEmpty()){
            Intent i = new Intent(this,datosUsuario.class);
            i.putExtra("cantPalabras",cantPalabras);
            i.putExtra("eleccion", 7);
            startActivity(i);
        }
        else{
            Intent i = new Intent(this,posiciones9.class).putExtra("eleccion", 7);
            startActivity(i);
        }
        finish();

    }

    /**
     * Same usuario key that r7Activity checks before posting a score.
     */
    private String getUsuario(){
        return prefs.getString("usuario","");
    }

    private String getPass(){
        return prefs.getString("pass","");
    }

    private String getMail(){
        return prefs.getString("mail","");
    }
}
