package app.damian.agu.ruedadepalabras.Letras7;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.damian.agu.ruedadepalabras.Letras8.posiciones;

public class splashActivity7 extends AppCompatActivity {
    int cantPalabras;
    SharedPreferences prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cantPalabras = getIntent().getIntExtra("cantPalabras",0);
        prefs = getSharedPreferences("preferencias", MODE_PRIVATE);
        if(getUsuario().isEmpty()){
            Intent i = new Intent(this,datosUsuario7.class);
            i.putExtra("cantPalabras",cantPalabras);
            startActivity(i);
        }
        else{
            Intent i = new Intent(this,posiciones.class);
            startActivity(i);
        }

    }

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
