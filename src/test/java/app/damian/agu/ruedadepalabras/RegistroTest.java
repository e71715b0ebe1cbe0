package app.damian.agu.ruedadepalabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegistroTest extends Pasos {

    private static datosUsuario registrar(String nombre, int cantPalabras) {
        datosUsuario registro = abrir(datosUsuario.class,
                new Intent().putExtra("cantPalabras", cantPalabras).putExtra("eleccion", 7));
        ((EditText) registro.findViewById(R.id.etNombre)).setText(nombre);
        ((EditText) registro.findViewById(R.id.etPassword)).setText("clave");
        ((EditText) registro.findViewById(R.id.etMail)).setText(nombre + "@correo.example");
        registro.findViewById(R.id.btnCargar).performClick();
        return registro;
    }

    @Test
    public void unNombreNuevoSeRegistraConSuJugada() throws Exception {
        datosUsuario registro = registrar("tomas", 6);
        esperar(() -> shadowOf(registro).peekNextStartedActivity() != null);
        Intent posiciones = siguiente(registro);
        assertEquals(posiciones9.class.getName(), posiciones.getComponent().getClassName());
        assertEquals(7, posiciones.getIntExtra("eleccion", 0));
        assertEquals("tomas", contexto().getSharedPreferences("preferencias", Context.MODE_PRIVATE).getString("usuario", ""));

        esperar(() -> enPosiciones("http://juego.example/getLista7.php", "tomas", 6));
        assertEquals("[{\"cant\":1}]", pedir("http://juego.example/validarUsuario.php", "usuario=tomas"));
    }

    @Test
    public void unNombreQueYaExisteNoRegistraNada() throws Exception {
        pedir("https://juego.example/insertarUsuario.php", "usuario=tomas&password=otra&mail=otro%40correo.example");
        datosUsuario registro = registrar("tomas", 6);
        long hasta = System.currentTimeMillis() + 1500;
        esperar(() -> System.currentTimeMillis() > hasta);

        assertNull(shadowOf(registro).getNextStartedActivity());
        assertEquals("[{\"cant\":1}]", pedir("http://juego.example/validarUsuario.php", "usuario=tomas"));
        assertEquals("[]", pedir("http://juego.example/getLista7.php", ""));
        assertEquals("", contexto().getSharedPreferences("preferencias", Context.MODE_PRIVATE).getString("usuario", ""));
    }

    @Test
    public void lasPosicionesMuestranLasJugadasDeSuTamanioDeMayorAMenor() throws Exception {
        pedir("http://juego.example/insertarPartida.php", "nombre=ana&cantPalabras=3");
        pedir("http://juego.example/insertarPartida.php", "nombre=beto&cantPalabras=9");
        pedir("http://juego.example/insertarPartida7.php", "nombre=carla&cantPalabras=20");
        posiciones9 posiciones = abrir(posiciones9.class, new Intent().putExtra("eleccion", 8));
        ListView grilla = posiciones.findViewById(R.id.gri);
        esperar(() -> grilla.getAdapter() != null);

        assertEquals(2, grilla.getAdapter().getCount());
        String[][] esperadas = {{"beto", "9"}, {"ana", "3"}};
        for (int i = 0; i < esperadas.length; i++) {
            View fila = grilla.getAdapter().getView(i, null, grilla);
            assertEquals(esperadas[i][0], ((TextView) fila.findViewById(R.id.txtNombre)).getText().toString());
            assertEquals(esperadas[i][1], ((TextView) fila.findViewById(R.id.txtCantidad)).getText().toString());
        }
    }
}
