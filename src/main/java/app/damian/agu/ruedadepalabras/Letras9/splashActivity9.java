/*
 * Routes after a round without a layout of its own: reads the solved count, sends it with eleccion
 * 9 to datosUsuario when no user name is saved, otherwise opens posiciones9 with eleccion 9 only,
 * then finishes.
 */
package app.damian.agu.ruedadepalabras.Letras9;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.damian.agu.ruedadepalabras.datosUsuario;
import app.damian.agu.ruedadepalabras.posiciones9;

public class splashActivity9 extends AppCompatActivity {
    int cantPalabras;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       // Falls back to 0 when started without the extra.
       cantPalabras = getIntent().getIntExtra("cantPalabras",0); //= palabras resueltas

        prefs = getSharedPreferences("preferencias", Context.MODE_PRIVATE);

        if (getUsuario().isEmpty()){
            Intent intent = new Intent(splashActivity9.this, datosUsuario.class);
            intent.putExtra("cantPalabras",cantPalabras);
            intent.putExtra("eleccion", 9);
            startActivity(intent);
        }else {
            Intent intent = new Intent(splashActivity9.this, posiciones9.class).putExtra("eleccion", 9);
            startActivity(intent);
        }
        // Finishing removes this router from the back stack, so back from the next screen does not
        // land here.
        finish();

    }

    private String getUsuario() {
        return prefs.getString("usuario", "");
    }
    private String getPass() {
        return prefs.getString("pass","");

    }
    private String getMail() {
        return prefs.getString("mail","");
    }
}
