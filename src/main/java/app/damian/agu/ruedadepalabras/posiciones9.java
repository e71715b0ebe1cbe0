/*
 * Ranking screen that fetches a list of results from the server and shows them in a ListView. The
 * eleccion extra picks which list script is called. A successful reply is parsed by lista into
 * posicion objects stored in listaPosiciones. The inner adapter reads that shared list to draw one
 * row per entry with the name and word count. The adapter is attached only after parsing, so the
 * list stays blank until the reply arrives.
 */
package app.damian.agu.ruedadepalabras;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.damian.agu.ruedadepalabras.ClasesModeloNegocio.posicion;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class posiciones9 extends AppCompatActivity {

    private ListView grilla;
    /**
     * Declared as Object so it can hold posicion items, which the adapter casts back when drawing.
     */
    private List<Object> listaPosiciones;
    private myAdapter adaptador;
    private int eleccion;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before obtenerDatosPosiciones runs, because the URL depends on it.
        eleccion = getIntent().getIntExtra("eleccion", 0);
        setContentView(R.layout.activity_posiciones);
        grilla = (ListView) findViewById(R.id.gri);

        listaPosiciones = new ArrayList<Object>();

        obtenerDatosPosiciones();
    }

    public void obtenerDatosPosiciones() {
        AsyncHttpClient client = new AsyncHttpClient();
        String postUrl = "";

        // Any value other than 7, 8 or 9 shows a toast and leaves postUrl empty, yet the request
        // is still issued.
        switch (eleccion){
            case 7:
                postUrl = "http://juego.example/getLista7.php";
                break;
            case 8:
                postUrl = "http://juego.example/getLista.php";
                break;
            case 9:
                postUrl = "http://juego.example/getLista9.php";
                break;
            default:
                Toast.makeText(this, "no cargó", Toast.LENGTH_SHORT).show();
        }

        // The POST carries no parameters. Only an HTTP 200 fills the list, and failures leave it
        // empty without a message.
        client.post(postUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    lista(new String(responseBody));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Entries are appended to the list created in onCreate. A malformed element stops parsing, but
     * entries added before it are kept, and the adapter is attached anyway.
     */
    public void lista(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Rows keep the server's order, so any ranking order comes from the server reply.
                // The id and fecha fields are stored but never shown.
                posicion p = new posicion(
                        jsonArray.getJSONObject(i).getInt("id"),
                        jsonArray.getJSONObject(i).getInt("cantPalabras"),
                        jsonArray.getJSONObject(i).getString("fecha"),
                        jsonArray.getJSONObject(i).getString("nombre")

                );
                listaPosiciones.add(p);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        adaptador = new myAdapter();
        grilla.setAdapter(adaptador);
    }

    /**
     * An inner class, so it reads the enclosing activity's listaPosiciones directly.
     */
    class myAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listaPosiciones.size();
        }

        @Override
        public Object getItem(int i) {
            return listaPosiciones.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A new row view is inflated on every call, and convertView is never reused.
            View v = LayoutInflater.from(getBaseContext()).inflate(R.layout.posiciones9_linearlayout, null);
            posicion p;
            p = (posicion) listaPosiciones.get(i);
            TextView t = (TextView) v.findViewById(R.id.txtNombre);

            t.setText(p.getNombre());

            TextView c = (TextView) v.findViewById(R.id.txtCantidad);
            c.setText(String.valueOf(p.getCantPalabras()));

            ImageView iv = (ImageView)v.findViewById(R.id.imageView3);

            // Every row shows the same image regardless of the entry.
            iv.setImageResource(R.mipmap.img2);

            return v;
        }
    }

    /**
     * Back opens a new Inicio instead of returning to the screen that started this one.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, Inicio.class);
        startActivity(i);
    }
}
