package app.damian.agu.ruedadepalabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.damian.agu.ruedadepalabras.Letras7.r7Activity;
import app.damian.agu.ruedadepalabras.Letras9.MainActivity9;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JuegoTest extends Pasos {

    private static MainActivity juego(int eleccion) {
        return abrir(MainActivity.class, new Intent(contexto(), MainActivity.class).putExtra("eleccion", eleccion));
    }

    @Test
    public void unaPartidaDeOchoLetras() throws Exception {
        guardarJugador("lucia");
        MainActivity juego = juego(8);
        Button iniciar = juego.findViewById(R.id.iniciar);
        Button validar = juego.findViewById(R.id.button);
        Button posiciones = juego.findViewById(R.id.btnPosiciones);
        EditText texto = juego.findViewById(R.id.editText);

        esperar(() -> juego.listadoArray2.size() == 50);
        assertTrue(iniciar.isEnabled());
        iniciar.performClick();
        assertTrue(enRueda(juego.listadoArray2.get(1), letras(juego, 8)));

        texto.setText("nada");
        validar.performClick();
        assertEquals("mal ", ShadowToast.getTextOfLatestToast());
        texto.setText(juego.listadoArray2.get(1).toUpperCase());
        validar.performClick();
        assertEquals("bien 1", ShadowToast.getTextOfLatestToast());
        assertTrue(enRueda(juego.listadoArray2.get(2), letras(juego, 8)));
        // words that come late start no second game, during it or after it
        juego.obtPalabras();
        esperar(() -> juego.listadoArray2.size() == 60);
        assertFalse(iniciar.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertTrue(validar.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(texto.isEnabled());
        assertFalse(validar.isEnabled());
        assertTrue(posiciones.isEnabled());
        juego.obtPalabras();
        esperar(() -> juego.listadoArray2.size() == 70);
        assertFalse(iniciar.isEnabled());
        esperar(() -> enPosiciones("http://juego.example/getLista.php", "lucia", 1));
    }

    @Test
    public void alTerminarLasPosicionesPasanPorElSplash() throws Exception {
        MainActivity juego = juego(9);
        jugarRonda(juego, juego.listadoArray2, 9, 5);
        Intent splash = alTerminar(juego, splashActivity.class);
        assertEquals(49, splash.getIntExtra("cantPalabras", -1));
        assertEquals(9, splash.getIntExtra("eleccion", 0));
    }

    /** Every draw puts the word's letters in order around the wheel, from each start and both ways. */
    @Test
    public void laRuedaGuardaElOrdenDeLaPalabra() {
        MainActivity siete = juego(7), ocho = juego(8), nueve = juego(9);
        r7Activity r7 = abrir(r7Activity.class, new Intent());
        MainActivity9 r9 = abrir(MainActivity9.class, new Intent());
        Object[][] ruedas = {
                {siete, 7, (Runnable) () -> siete.CargarLista7(lista("abcdefg"), 0)},
                {ocho, 8, (Runnable) () -> ocho.CargarLista8(lista("abcdefgh"), 0)},
                {nueve, 9, (Runnable) () -> nueve.CargarLista9(lista("abcdefghi"), 0)},
                {r7, 7, (Runnable) () -> r7.CargarLista2(lista("abcdefg"), 0)},
                {r9, 9, (Runnable) () -> r9.CargarLista2(lista("abcdefghi"), 0)},
        };
        for (Object[] rueda : ruedas) {
            int n = (int) rueda[1];
            TextView[] letras = letras((Activity) rueda[0], n);
            Set<String> vistas = new HashSet<>();
            for (int sorteo = 0; sorteo < 500; sorteo++) {
                ((Runnable) rueda[2]).run();
                assertTrue(enRueda("abcdefghi".substring(0, n), letras));
                StringBuilder vista = new StringBuilder();
                for (TextView letra : letras) {
                    vista.append(letra.getText());
                }
                vistas.add(vista.toString());
            }
            assertEquals(rueda[0].getClass().getSimpleName(), 2 * n, vistas.size());
        }
    }

    private static ArrayList<String> lista(String palabra) {
        return new ArrayList<>(Arrays.asList(palabra));
    }
}
